/*
 * Fetches attendee data from the people service: a user profile id for a provider user id, and the
 * attendees for a profile id mapped into AttendeeUiState. Both calls go through the private call
 * helper on the chat dispatcher. The helper turns an HTTP error status or an I/O failure into the
 * sealed Error value, so callers branch on Success or Error instead of catching these.
 */
package com.syvonix.chat.usecases

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syvonix.chat.model.UserProfileId
import com.syvonix.chat.model.mappers.AttendeeUiStateMapper
import com.syvonix.chat.rest.PeopleServiceApi
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException

data class AttendeeUiState(
    val userId: Long,
    val id: Long,
    val sfUserId: Long,
    val photoUrl: String,
    val firstname: String,
    val lastName: String,
    val companyName: String,
    val jobTitle: String,
    val country: String,
    val topics: String,
    val invalidConnection: Boolean,
    val titleAndCompany: String,
    val fullName: String,
)

data class AttendeesDetailsState(val details: List<AttendeeUiState>)

sealed class AttendeesDetailsUiState {
    data class Success(val attendeesDetailsState: AttendeesDetailsState) : AttendeesDetailsUiState()
    object Error : AttendeesDetailsUiState()
}

sealed class UserProfileIdUiState {
    data class Success(val userProfileIdState: UserProfileId) : UserProfileIdUiState()
    object Error : UserProfileIdUiState()
}

interface PeopleServiceUseCase {
    suspend fun getUserProfileIdByProviderUserId(eventId: String, providerUserId: String): UserProfileIdUiState

    suspend fun getAttendee(eventId: String, userProfileId: Long?): AttendeesDetailsUiState
}

class PeopleServiceUseCaseImpl @Inject constructor(
    @Named("chatDispatcher") private val dispatcher: CoroutineDispatcher,
    private val peopleServiceApi: PeopleServiceApi,
    private val attendeeUiStateMapper: AttendeeUiStateMapper,
) : PeopleServiceUseCase {

    /**
     * The returned UserProfileId is wrapped in Success; a failed request yields
     * UserProfileIdUiState.Error.
     */
    override suspend fun getUserProfileIdByProviderUserId(eventId: String, providerUserId: String) =
        call(UserProfileIdUiState.Error) {
            UserProfileIdUiState.Success(peopleServiceApi.getUserProfileId(eventId, providerUserId))
        }

    /**
     * Searches the event for the attendees of that user profile; only the ONBOARDED, visible ones
     * stay.
     */
    override suspend fun getAttendee(eventId: String, userProfileId: Long?) =
        call(AttendeesDetailsUiState.Error) {
            // For id 42 the body is {"userProfileIds":[42]}. A null id still adds one element,
            // which Gson's JsonArray stores as JSON null.
            val body = JsonObject().apply { add("userProfileIds", JsonArray().apply { add(userProfileId) }) }
            // The mapper receives the raw attendee list and decides which entries survive; an
            // empty list still gives Success.
            val attendees = peopleServiceApi.searchEventAttendees(eventId, body).attendees
            AttendeesDetailsUiState.Success(
                AttendeesDetailsState(attendeeUiStateMapper.attendeeMapToAttendeeUiState(attendees))
            )
        }

    /**
     * Runs the request on the chat dispatcher; an HTTP error status or a network failure gives
     * the failure state.
     */
    private suspend fun <T> call(failure: T, request: suspend () -> T): T = withContext(dispatcher) {
        // Only HttpException and IOException are caught. Any other exception, cancellation
        // included, leaves the helper and reaches the caller.
        try {
            request()
        } catch (e: HttpException) {
            failure
        } catch (e: IOException) {
            failure
        }
    }
}
