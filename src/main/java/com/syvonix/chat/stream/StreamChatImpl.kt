/*
 * Owns the chat client and the connection state that ChatModeratorImpl waits on. connectStream
 * publishes Connecting synchronously, then registers the caller and connects in its own scope,
 * ending in Connected or Failed. The identity fields are filled only on success.
 * checkChannelExistence queries the user's channels in the same scope and hands the outcome to
 * hasChannels. hasChannels stores it and recounts channels with unread messages.
 */
package com.syvonix.chat.stream

import android.content.Context
import com.syvonix.chat.model.mappers.ChannelUiStateMapper
import com.syvonix.chat.rest.ChatApi
import com.syvonix.chat.usecases.PeopleServiceUseCase
import com.syvonix.restmanager.RestManager
import dagger.hilt.android.qualifiers.ApplicationContext
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.User
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StreamChatImpl @Inject constructor(
    @Named("chatDispatcher") dispatcher: CoroutineDispatcher,
    @ApplicationContext applicationContext: Context,
    private val chatApi: ChatApi,
    peopleServiceUseCase: PeopleServiceUseCase,
    private val channelUiStateMapper: ChannelUiStateMapper,
) : StreamChat {
    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private val _connectionState = MutableStateFlow<StreamConnectionState>(StreamConnectionState.Idle)

    override val client = ChatClient()
    override val connectionState: StateFlow<StreamConnectionState> = _connectionState.asStateFlow()
    /**
     * Empty until connectStream is called; it is set even if the connection then fails.
     */
    override var eventId: String = ""
        private set
    /**
     * This and the two properties below stay null until connectUser returns, and a later failure
     * leaves the previous values.
     */
    override var providerUserId: String? = null
        private set
    override var userName: String? = null
        private set
    override var userProfileId: Long? = null
        private set
    /**
     * Recomputed only by hasChannels, and 0 for NoChannels or Error.
     */
    override var unreadChannelsCount: Int = 0
        private set
    /**
     * The key is scoped per user. Provider id u1 gives show_welcome_message_u1, and before
     * connection the template renders null as the text "null".
     */
    override val showWelcomeMessagePreferencesKey: String
        get() = "show_welcome_message_$providerUserId"

    /** The outcome of the last [checkChannelExistence]. */
    var userChannelsState: UserChannelsState? = null
        private set

    /**
     * Registers the caller as a chat user of the event, then connects the client as that user.
     * Any failure ends in [StreamConnectionState.Failed].
     */
    override fun connectStream(eventId: String, refreshToken: String, accessToken: String) {
        this.eventId = eventId
        // Set synchronously, before the launched request runs.
        RestManager.accessToken = accessToken
        // Observers see Connecting at once, before the launched coroutine starts.
        _connectionState.value = StreamConnectionState.Connecting
        scope.launch {
            _connectionState.value = try {
                val details = chatApi.createUser(eventId)
                // A missing id or token throws NullPointerException, which the catch below turns
                // into Failed.
                client.connectUser(User(details.id!!, mapOf("name" to details.name.orEmpty())), details.token!!)
                providerUserId = details.id
                userName = details.name
                userProfileId = details.userProfileId
                StreamConnectionState.Connected
            } catch (e: CancellationException) {
                // Cancellation of the scope leaves the state at Connecting instead of reporting
                // Failed.
                throw e
            } catch (e: Exception) {
                StreamConnectionState.Failed(e)
            }
        }
    }

    override fun checkChannelExistence() {
        scope.launch {
            hasChannels(
                try {
                    val channels = channelUiStateMapper.mapChannelListToChannelsUiStateList(
                        client.queryChannels(), providerUserId.orEmpty()
                    )
                    // An empty mapped list counts as NoChannels, not as an error.
                    if (channels.isEmpty()) UserChannelsState.NoChannels else UserChannelsState.HasChannels(channels)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    UserChannelsState.Error(e)
                }
            )
        }
    }

    /**
     * Callable directly as well. Channels with unread counts 0, 3 and 1 give an
     * unreadChannelsCount of 2.
     */
    override fun hasChannels(userChannelsState: UserChannelsState) {
        this.userChannelsState = userChannelsState
        unreadChannelsCount = (userChannelsState as? UserChannelsState.HasChannels)
            ?.channels?.count { it.unreadMessageCount > 0 } ?: 0
    }
}
