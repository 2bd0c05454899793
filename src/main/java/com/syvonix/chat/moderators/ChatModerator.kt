package com.syvonix.chat.moderators

import com.syvonix.chat.model.ui.MessageUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The step that failed, so that it can be run again.
 */
sealed class ChatError {
    data class CreateChannel(val userId: Long, val eventId: String) : ChatError()
    data class LoadChannel(val channelId: String) : ChatError()

    /** The chat was opened with neither a user nor a channel and its member. */
    object MissingChat : ChatError()
}

sealed class ChatLoadingState {
    object Idle : ChatLoadingState()
    object Loading : ChatLoadingState()
    object LoadingMore : ChatLoadingState()
    object LoadingEnd : ChatLoadingState()
    data class Error(val error: ChatError) : ChatLoadingState()
}

interface ChatModerator {
    /** Newest first. */
    val messagesState: Flow<List<MessageUiState>>
    /** How many of the user's other chats hold unread messages. */
    val unreadCountState: Flow<Int>
    /** Whether the other member is typing. */
    val typingState: Flow<Boolean>
    val loadingState: Flow<ChatLoadingState>
    /** Each message as it arrives or is sent. */
    val newMessageState: Flow<MessageUiState?>
    val chatReadyState: Flow<Boolean>
    val channelId: String?

    fun initModerator(scope: CoroutineScope)

    suspend fun registerUnreadChannelsCountEvent()

    suspend fun registerConnectionAndCreateChannel(userId: Long, eventId: String)

    suspend fun loadChannel(channelId: String)

    suspend fun paginate()

    fun onStart()

    fun onStop()

    fun sendMessage(text: String)

    fun tryAgainMessage(id: String, text: String)

    fun typing()

    fun showLoadingState()

    fun showErrorState()
}
