/*
 * Retrofit suspend endpoints for an event's chat backend, each scoped by the eventId path segment.
 */
package com.syvonix.chat.rest

import com.syvonix.chat.model.ChannelDetails
import com.syvonix.chat.model.CreateChannelRequest
import com.syvonix.chat.model.EventUsersDetails
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {

    @POST("api/v2/chat/events/{eventId}/chat/channels/")
    suspend fun createChannel(
        @Path("eventId") eventId: String,
        @Body body: CreateChannelRequest
    ): ChannelDetails

    /**
     * Sends no request body, so the event id in the path is the only input.
     */
    @POST("api/v2/chat/events/{eventId}/chat/users/GET_STREAM")
    suspend fun createUser(
        @Path("eventId") eventId: String
    ): EventUsersDetails
}
