/*
 * Turns Attendee models into AttendeeUiState rows for the UI, replacing missing ids with 0L and
 * missing text with empty strings. The list overload keeps only onboarded attendees that are not
 * hidden. The single-attendee overload converts its attendee without any filter and wraps the
 * result in a one-element list, so callers get the same list type from both.
 */
package com.syvonix.chat.model.mappers

import com.syvonix.chat.model.Attendee
import com.syvonix.chat.model.getFullName
import com.syvonix.chat.model.getTitleAndCompany
import com.syvonix.chat.usecases.AttendeeUiState
import javax.inject.Inject

class AttendeeUiStateMapper @Inject constructor() {
    fun attendeeMapToAttendeeUiState(listOfAttendees: List<Attendee>?): List<AttendeeUiState> {
        // A null input list returns an empty list instead of failing.
        listOfAttendees ?: return emptyList()

        val memberStateAttendeesList = mutableListOf<AttendeeUiState>()
        listOfAttendees.forEach { attendee ->
            if (attendee.lifecycle == "ONBOARDED" && attendee.isHidden != true) {
                memberStateAttendeesList.add(
                    AttendeeUiState(
                        attendee.accountId ?: 0L,
                        attendee.eventId ?: 0L,
                        attendee.userProfileId ?: 0L,
                        attendee.photoUrl ?: "",
                        attendee.firstName.orEmpty(),
                        attendee.lastName.orEmpty(),
                        attendee.company.orEmpty(),
                        attendee.title.orEmpty(),
                        attendee.country.orEmpty(),
                        attendee.industry.orEmpty(),
                        attendee.isHidden ?: false,
                        attendee.getTitleAndCompany(),
                        attendee.getFullName()
                    )
                )
            }
        }
        return memberStateAttendeesList
    }

    /**
     * Has no lifecycle or hidden check, so a hidden attendee still comes back, with isHidden set
     * to true.
     */
    fun attendeeMapToAttendeeUiState(attendee: Attendee): List<AttendeeUiState> {
        val memberStateAttendeesList = mutableListOf<AttendeeUiState>()
        memberStateAttendeesList.add(
            AttendeeUiState(
                attendee.accountId ?: 0L,
                attendee.eventId ?: 0L,
                attendee.userProfileId ?: 0L,
                attendee.photoUrl ?: "",
                attendee.firstName.orEmpty(),
                attendee.lastName.orEmpty(),
                attendee.company.orEmpty(),
                attendee.title.orEmpty(),
                attendee.country.orEmpty(),
                attendee.industry.orEmpty(),
                attendee.isHidden ?: false,
                attendee.getTitleAndCompany(),
                attendee.getFullName()
            )
        )
        return memberStateAttendeesList
    }
}
