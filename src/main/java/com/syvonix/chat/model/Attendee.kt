package com.syvonix.chat.model

/**
 * An event attendee as the people service returns it.
 */
data class Attendee(
    val accountId: Long? = null,
    val eventId: Long? = null,
    val userProfileId: Long? = null,
    val photoUrl: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val company: String? = null,
    val title: String? = null,
    val country: String? = null,
    val industry: String? = null,
    val isHidden: Boolean? = null,
    val lifecycle: String? = null,
)

fun Attendee.getFullName(): String = listOf(firstName, lastName).filterNot { it.isNullOrBlank() }.joinToString(" ")

/**
 * "title @ company", or whichever of the two is given, or an empty string.
 */
fun Attendee.getTitleAndCompany(): String = listOf(title, company).filterNot { it.isNullOrEmpty() }.joinToString(" @ ")
