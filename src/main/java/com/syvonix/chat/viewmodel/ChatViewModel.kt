/*
 * Backs a chat screen by reading its arguments from saved state, starting the chat through
 * ChatModerator and re-exposing the moderator's flows as StateFlows tied to viewModelScope.
 * Construction registers unread-count events, opens either a new channel or an existing one, then
 * hands viewModelScope to the moderator. For an existing channel, the other member's profile is
 * looked up through PeopleServiceUseCase and replaces the saved-state user details. UI actions
 * such as sending, typing, paging and retrying, plus lifecycle start and stop events, are
 * forwarded to the moderator.
 */
package com.syvonix.chat.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvonix.chat.moderators.ChatError
import com.syvonix.chat.moderators.ChatLoadingState
import com.syvonix.chat.moderators.ChatModerator
import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.usecases.AttendeesDetailsUiState
import com.syvonix.chat.usecases.PeopleServiceUseCase
import com.syvonix.chat.usecases.UserProfileIdUiState
import com.syvonix.chat.util.getColorFromString
import com.syvonix.common_resources.colors.enabledSendingButton
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ChatViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    internal val chatModerator: ChatModerator,
    private val peopleServiceUseCase: PeopleServiceUseCase,
    private val streamChat: StreamChat,
) : ViewModel() {

    /**
     * Falls back to a fixed hex colour when the bundle carries none; getMainColor converts it with
     * enabledSendingButton as the fallback.
     */
    private val mainColor: String = savedStateHandle["chat_main_color_bundle"] ?: "#70C8B0"
    private val streamMemberProviderId: String? =
        savedStateHandle["stream_member_provider_id"]
    internal val channelId: String? = savedStateHandle["stream_channel_id"]
    private val userId: Long? = savedStateHandle["user_id"]

    /**
     * Seeded from the saved-state name, photo and title so the header has content before
     * fetchMemberDetails may replace it.
     */
    private val _chatUserDetails = MutableStateFlow(getChatUserDetailsDefault(savedStateHandle))

    /**
     * Each moderator flow is shared while collected and kept for 5 seconds after the last
     * collector leaves, so a quick resubscribe reuses the running upstream; the third argument is
     * what collectors see until upstream emits.
     */
    val messagesState = chatModerator.messagesState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        arrayListOf()
    )
    val unreadCountState = chatModerator.unreadCountState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        0
    )
    val typingState = chatModerator.typingState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        false
    )
    val loadingStatus = chatModerator.loadingState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        ChatLoadingState.Idle
    )
    val newMessageStatus = chatModerator.newMessageState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        null
    )
    val chatReadyStatus = chatModerator.chatReadyState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        false
    )
    val chatUserDetails = _chatUserDetails.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        getChatUserDetailsDefault(savedStateHandle)
    )


    /**
     * initChat and its launched work are started before initModerator receives viewModelScope.
     */
    init {
        viewModelScope.launch {
            chatModerator.registerUnreadChannelsCountEvent()
        }
        initChat()
        chatModerator.initModerator(viewModelScope)
    }


    /**
     * Only ON_START and ON_STOP reach the moderator; every other event is ignored.
     */
    fun onLifeCycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> chatModerator.onStart()
            Lifecycle.Event.ON_STOP -> chatModerator.onStop()
            else -> {}
        }
    }

    fun getMainColor() = getColorFromString(mainColor, enabledSendingButton)

    fun paginate() {
        viewModelScope.launch {
            chatModerator.paginate()
        }
    }

    fun sendMessage(text: String) {
        chatModerator.sendMessage(text)
    }

    fun typing() {
        chatModerator.typing()
    }

    /**
     * The loading state is shown synchronously, before the retry coroutine starts, so the UI
     * leaves the error view at once.
     */
    fun tryAgainError(chatError: ChatError) {
        chatModerator.showLoadingState()
        // The retry runs on the IO dispatcher in viewModelScope, so clearing this ViewModel
        // cancels it.
        viewModelScope.launch(Dispatchers.IO) {
            retryChatError(chatError, this@ChatViewModel)
        }
    }

    fun tryAgainMessage(id: String, text: String) {
        chatModerator.tryAgainMessage(id, text)
    }

    /**
     * Returns the moderator's channel id, not the channelId field read from saved state.
     */
    fun getChannelId(): String? =
        chatModerator.channelId

    /**
     * The loading state is set before branching. In the existing-channel case both async jobs run
     * concurrently as children of the launched coroutine and neither result is awaited.
     */
    private fun initChat() {
        chatModerator.showLoadingState()
        viewModelScope.launch {
            // A known user id opens a new channel; otherwise an existing channel needs both its id and the member's provider id
            if (userId != null) {
                createChannel(userId)
            } else if (streamMemberProviderId != null && channelId != null) {
                async { fetchChatMember() }
                async { loadChatExtras(this@ChatViewModel) }
            } else {
                chatModerator.showErrorState()
            }
        }
    }

    /**
     * The !! relies on the caller having checked streamMemberProviderId; initChat does, but a call
     * with a null id throws. Any non-Success lookup returns quietly, keeping the current details.
     */
    suspend fun fetchChatMember() {
        val userProfileIdUiState =
            peopleServiceUseCase.getUserProfileIdByProviderUserId(
                streamChat.eventId,
                streamMemberProviderId!!
            )
        if (userProfileIdUiState !is UserProfileIdUiState.Success)
            return
        fetchMemberDetails(userProfileIdUiState)
    }

    private suspend fun fetchMemberDetails(userProfileIdUiState: UserProfileIdUiState.Success) {
        when (val attendeesDetailsUiState =
            peopleServiceUseCase.getAttendee(
                streamChat.eventId,
                userProfileIdUiState.userProfileIdState.userProfileId
            )) {
            is AttendeesDetailsUiState.Success -> {
                // Details change only when exactly one attendee comes back; zero or several
                // results, or any non-Success state, keep the current details.
                if (attendeesDetailsUiState.attendeesDetailsState.details.size == 1) {
                    with(attendeesDetailsUiState.attendeesDetailsState.details.first()) {
                        _chatUserDetails.value = ChatUserDetails(fullName, photoUrl, titleAndCompany)
                    }

                }
            }

            else -> {}
        }
    }


    /**
     * Launches its own coroutine, so initChat's coroutine does not wait for channel creation.
     */
    private fun createChannel(userId: Long) {
        viewModelScope.launch {
            chatModerator.registerConnectionAndCreateChannel(userId, streamChat.eventId)
        }
    }

    /**
     * Missing keys become empty strings, so the default is never null.
     */
    private fun getChatUserDetailsDefault(savedStateHandle: SavedStateHandle): ChatUserDetails =
        ChatUserDetails(
            savedStateHandle["name"] ?: "",
            savedStateHandle["photo_url"] ?: "",
            savedStateHandle["title_and_company"] ?: ""
        )


    companion object {

        const val MAX_MESSAGE_LENGTH = 400


    }
}
