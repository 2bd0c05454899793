/*
 * Drives one chat screen through StateFlows that the UI collects. Client calls and client events,
 * filtered to the loaded channel, feed these flows. initModerator must run first, since typing()
 * launches in its scope. loadChannel, directly or via registerConnectionAndCreateChannel, waits
 * for the connection and only then sets channelId. Until then, sending, typing, paginating and
 * onStart return without effect. Each published message list passes through setMessages. Failures
 * of load steps become an Error state naming the step to retry, while IOExceptions in keystrokes
 * and restarts are swallowed.
 */
package com.syvonix.chat.moderators

import com.syvonix.chat.model.mappers.MessageUiStateMapper
import com.syvonix.chat.model.ui.MessageType
import com.syvonix.chat.model.ui.MessageUiState
import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.stream.StreamConnectionState
import com.syvonix.chat.usecases.CreateChannelUseCase
import com.syvonix.chat.usecases.NotificationChatEventsUseCase
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.NewMessageEvent
import io.getstream.chat.android.client.events.TypingStartEvent
import io.getstream.chat.android.client.events.TypingStopEvent
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class ChatModeratorImpl @Inject constructor(
    private val streamChat: StreamChat,
    private val createChannelUseCase: CreateChannelUseCase,
    private val notificationChatEventsUseCase: NotificationChatEventsUseCase,
    private val messageUiStateMapper: MessageUiStateMapper,
) : ChatModerator {
    /**
     * Index 0 holds the newest message. New and own messages are prepended, while older pages are
     * appended at the end, so the last element is always the oldest shown.
     */
    override val messagesState = MutableStateFlow<List<MessageUiState>>(emptyList())
    override val unreadCountState = MutableStateFlow(0)
    override val typingState = MutableStateFlow(false)
    /**
     * paginate proceeds only from Idle. Loading, LoadingMore, LoadingEnd and Error all block it
     * until loadChannel sets Idle or LoadingEnd again.
     */
    override val loadingState = MutableStateFlow<ChatLoadingState>(ChatLoadingState.Idle)
    override val newMessageState = MutableStateFlow<MessageUiState?>(null)
    override val chatReadyState = MutableStateFlow(false)

    @Volatile
    override var channelId: String? = null
        private set

    /**
     * This is set by initModerator, and typing() throws if it is called before initModerator.
     */
    private lateinit var scope: CoroutineScope
    private var stopTypingJob: Job? = null
    /**
     * An empty string while streamChat has no provider user id yet.
     */
    private val userId get() = streamChat.providerUserId.orEmpty()
    /**
     * A fresh client handle on each read, or null before any channel has loaded.
     */
    private val channel get() = channelId?.let { streamChat.client.channel(it) }

    /**
     * Listens to the watched channel's messages and typing until the scope ends, then stops watching.
     */
    override fun initModerator(scope: CoroutineScope) {
        this.scope = scope
        // Every client event reaches onChatEvent, which keeps only those for channelId.
        val subscription = streamChat.client.subscribe(::onChatEvent)
        // The scope's context must contain a Job, or coroutineContext.job throws. When that job
        // completes or is cancelled, the listener is removed and watching stops.
        scope.coroutineContext.job.invokeOnCompletion {
            subscription.dispose()
            channel?.stopWatching()
        }
    }

    override suspend fun registerUnreadChannelsCountEvent() {
        // Seeded from the current count so that the UI has a value before the first event arrives.
        // collect then suspends until the caller's coroutine is cancelled.
        unreadCountState.value = streamChat.unreadChannelsCount
        notificationChatEventsUseCase.unreadChannelsCountEvents().collect { unreadCountState.value = it }
    }

    override suspend fun registerConnectionAndCreateChannel(userId: Long, eventId: String) {
        // A failure here, including a null channelId, reports CreateChannel with the same
        // arguments for a retry. A failure inside loadChannel is caught by its own attempt and
        // reports LoadChannel instead.
        attempt(ChatError.CreateChannel(userId, eventId)) {
            awaitConnection()
            val details = createChannelUseCase.createChannel(eventId, userId)
            loadChannel(details.channelId!!)
        }
    }

    /**
     * Watches the channel, shows its newest page and marks it read.
     */
    override suspend fun loadChannel(channelId: String) {
        attempt(ChatError.LoadChannel(channelId)) {
            awaitConnection()
            val channel = streamChat.client.channel(channelId)
            val messages = channel.watch(PAGE_SIZE).messages
            // Set only after watch succeeds. A channel that failed to load never matches events
            // and never enables send, typing or paginate.
            this.channelId = channelId
            setMessages(messageUiStateMapper.messagesListToMessagesUiStateList(messages, userId))
            channel.markRead()
            // For example, 12 messages against a PAGE_SIZE of 30 gives LoadingEnd. Exactly 30
            // gives Idle, so one more paginate call may return none and end there.
            loadingState.value = if (messages.size < PAGE_SIZE) ChatLoadingState.LoadingEnd else ChatLoadingState.Idle
            chatReadyState.value = true
        }
    }

    /**
     * Loads the page older than the oldest message shown; LoadingEnd once the server has no more.
     */
    override suspend fun paginate() {
        // Each early return leaves the state untouched: no channel, nothing shown yet, or not Idle
        // (which includes a pagination already in flight).
        val channelId = channelId ?: return
        val oldest = messagesState.value.lastOrNull() ?: return
        if (loadingState.value != ChatLoadingState.Idle) return
        loadingState.value = ChatLoadingState.LoadingMore
        attempt(ChatError.LoadChannel(channelId)) {
            val older = streamChat.client.channel(channelId).olderMessages(oldest.id, PAGE_SIZE)
            // Appended because the list runs newest to oldest and these messages are older than
            // everything shown.
            setMessages(messagesState.value + messageUiStateMapper.messagesListToMessagesUiStateList(older, userId))
            loadingState.value = if (older.size < PAGE_SIZE) ChatLoadingState.LoadingEnd else ChatLoadingState.Idle
        }
    }

    /**
     * Resumes watching, adds what arrived meanwhile and marks the channel read.
     */
    override fun onStart() {
        val channel = channel ?: return
        tryStream {
            // Deduplicated by id. If m1 and m2 are shown and watch returns m1, m2 and m3, only m3
            // is prepended. Only the newest PAGE_SIZE messages are compared.
            val shown = messagesState.value.map { it.id }.toSet()
            val missed = channel.watch(PAGE_SIZE).messages.filter { it.id !in shown }
            setMessages(messageUiStateMapper.messagesListToMessagesUiStateList(missed, userId) + messagesState.value)
            channel.markRead()
        }
    }

    /**
     * Stops watching, so that messages arriving meanwhile count as unread.
     */
    override fun onStop() {
        stopTyping()
        channel?.stopWatching()
    }

    /**
     * A new random id per message. tryAgainMessage reuses the failed id, so the retry replaces
     * that entry instead of adding a second one.
     */
    override fun sendMessage(text: String) = send(UUID.randomUUID().toString(), text)

    override fun tryAgainMessage(id: String, text: String) = send(id, text)

    /**
     * Sends a keystroke; typing stops after [TYPING_TIMEOUT_MS] without one.
     */
    override fun typing() {
        val channel = channel ?: return
        tryStream { channel.keystroke() }
        stopTypingJob?.cancel()
        // Each keystroke restarts the timer. Keystrokes at 0 s and 2 s give one stopTyping at
        // about 5 s.
        stopTypingJob = scope.launch {
            delay(TYPING_TIMEOUT_MS)
            stopTyping()
        }
    }

    override fun showLoadingState() {
        loadingState.value = ChatLoadingState.Loading
    }

    override fun showErrorState() {
        loadingState.value = ChatLoadingState.Error(ChatError.MissingChat)
    }

    /**
     * Shows the own message at once, then as the server answers: delivered, blocked by moderation,
     * or failed to deliver.
     */
    private fun send(id: String, text: String) {
        // Before a channel is loaded the text is dropped silently.
        val channel = channel ?: return
        stopTyping()
        val message = Message(id, text, User(userId, mapOf("name" to streamChat.userName.orEmpty())))
        val pending = messageUiStateMapper.messageToMessageUiState(message, userId)
        // The pending copy is shown under the message id. The server's copy replaces it only if it
        // keeps that id; otherwise it is prepended as a separate entry.
        showOwnMessage(pending)
        showOwnMessage(
            try {
                val sent = channel.sendMessage(message)
                val state = messageUiStateMapper.messageToMessageUiState(sent, userId)
                if (sent.type == "error") state.copy(type = MessageType.Blocked) else state
            } catch (e: IOException) {
                pending.copy(type = MessageType.Error)
            }
        )
    }

    /**
     * A message with a known id is replaced in place, and any other is prepended. newMessageState
     * is updated in both cases.
     */
    private fun showOwnMessage(message: MessageUiState) {
        val messages = messagesState.value
        setMessages(
            if (messages.any { it.id == message.id }) messages.map { if (it.id == message.id) message else it }
            else listOf(message) + messages
        )
        newMessageState.value = message
    }

    private fun onChatEvent(event: ChatEvent) {
        if (event.channelId != channelId) return
        when (event) {
            is NewMessageEvent -> {
                val message = messageUiStateMapper.messageToMessageUiState(event.message, userId)
                // Own messages come back as events after send has shown them, and the id check
                // keeps them from appearing twice.
                if (messagesState.value.none { it.id == message.id }) setMessages(listOf(message) + messagesState.value)
                newMessageState.value = message
            }
            is TypingStartEvent -> typingState.value = true
            is TypingStopEvent -> typingState.value = false
            else -> {}
        }
    }

    /**
     * Cancels any pending timer and sends the stop, ignoring an offline failure.
     */
    private fun stopTyping() {
        stopTypingJob?.cancel()
        channel?.let { tryStream { it.stopTyping() } }
    }

    private fun setMessages(messages: List<MessageUiState>) {
        // Each list published to messagesState goes through the mapper's decoration first.
        messageUiStateMapper.messagesUiDecoration(messages)
        messagesState.value = messages
    }

    private suspend fun awaitConnection() {
        // Idle and Connecting just wait, so this suspends until a connection attempt settles
        // either way.
        val state = streamChat.connectionState.first {
            it is StreamConnectionState.Connected || it is StreamConnectionState.Failed
        }
        // The IOException carries the cause, and the enclosing attempt turns it into an Error
        // state.
        if (state is StreamConnectionState.Failed) throw IOException("The chat is not connected", state.error)
    }

    /**
     * Inline, so the block may call suspend functions. Cancellation is rethrown so that a closing
     * scope ends quietly instead of showing an error.
     */
    private inline fun attempt(error: ChatError, block: () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadingState.value = ChatLoadingState.Error(error)
        }
    }

    /**
     * Only IOException is absorbed; any other exception reaches the caller.
     */
    private inline fun tryStream(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            // Offline: the next start or keystroke tries again.
        }
    }

    companion object {
        /**
         * The size used for watching and for older pages. A shorter page means the history has
         * ended.
         */
        const val PAGE_SIZE = 30
        const val TYPING_TIMEOUT_MS = 3_000L
    }
}
