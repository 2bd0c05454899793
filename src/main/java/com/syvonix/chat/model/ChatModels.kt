package com.syvonix.chat.model

/**
 * The chat user that the platform registered for the caller, with the token to connect as it.
 */
data class EventUsersDetails(
    val id: String? = null,
    val token: String? = null,
    val name: String? = null,
    val photoUrl: String? = null,
    val userProfileId: Long? = null,
)

data class CreateChannelRequest(val userId: Long)

data class ChannelDetails(val channelId: String? = null, val memberProviderId: String? = null)

data class PeopleUsersSearchDetails(val attendees: List<Attendee>? = null)

data class UserProfileId(val userProfileId: Long? = null)
