package com.syvonix.chat.usecases

import com.syvonix.chat.model.ChannelDetails
import com.syvonix.chat.model.CreateChannelRequest
import com.syvonix.chat.rest.ChatApi
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

interface CreateChannelUseCase {
    /**
     * Creates, or finds, the channel between the caller and the attendee [userId]. Throws when the
     * platform cannot be reached or refuses.
     */
    suspend fun createChannel(eventId: String, userId: Long): ChannelDetails
}

class CreateChannelUseCaseImpl @Inject constructor(
    @Named("chatDispatcher") private val dispatcher: CoroutineDispatcher,
    private val chatApi: ChatApi,
) : CreateChannelUseCase {
    override suspend fun createChannel(eventId: String, userId: Long): ChannelDetails =
        withContext(dispatcher) { chatApi.createChannel(eventId, CreateChannelRequest(userId)) }
}
