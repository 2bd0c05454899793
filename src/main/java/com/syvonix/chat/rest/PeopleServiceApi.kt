/*
 * Retrofit suspend endpoints for event attendee data: searching attendees, mapping a GET_STREAM
 * provider user id back to a profile id, and fetching the caller's profile details.
 */
package com.syvonix.chat.rest

import com.syvonix.chat.model.PeopleUsersSearchDetails
import com.syvonix.chat.model.UserProfileId
import com.syvonix.chat.usecases.AttendeeUiState
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PeopleServiceApi {
    /**
     * Takes a raw JsonObject, so the caller decides the shape of the search criteria.
     */
    @POST("api/v2/people/events/{eventId}/userSearch")
    suspend fun searchEventAttendees(@Path("eventId") eventId: String, @Body body: JsonObject): PeopleUsersSearchDetails

    @GET("api/v2/chat/events/{eventId}/chat/users/GET_STREAM/{providerUserId}")
    suspend fun getUserProfileId(@Path("eventId") eventId: String, @Path("providerUserId") providerUserId: String): UserProfileId

    @POST("api/v2/people/events/{eventId}/user/details")
    suspend fun getUserProfileDetails(@Path("eventId") eventId: String): AttendeeUiState
}
