/*
 * Shows a chat conversation whose content comes entirely from a ChatViewModel, with each state
 * flow collected into Compose state so that every emission recomposes the screen. Host lifecycle
 * events go to the view model, and so do user actions: typing, sending, retrying and paging. The
 * screen keeps only two pieces of state of its own, the list's scroll position and whether the
 * new-messages bubble is visible. The list is laid out bottom-up, so index 0 is the newest row at
 * the bottom and the last index is the oldest row at the top.
 */
package com.syvonix.chat.uicomponents.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.syvonix.chat.model.ui.MessageType
import com.syvonix.chat.moderators.ChatLoadingState
import com.syvonix.chat.ui.theme.ChatTheme
import com.syvonix.chat.uicomponents.views.chat.BlockedMessageChatBubble
import com.syvonix.chat.uicomponents.views.chat.ChatBubble
import com.syvonix.chat.uicomponents.views.chat.ChatNewMessagesBubble
import com.syvonix.chat.uicomponents.views.chat.ChatTextField
import com.syvonix.chat.uicomponents.views.chat.ChatToolBar
import com.syvonix.chat.uicomponents.views.chat.FailedToDeliverChatBubble
import com.syvonix.chat.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stacks the toolbar, the message area and the input field in one column. The message area takes
 * the height left over through weight 1.
 */
@Composable
fun ChatChannelScreen(chatViewModel: ChatViewModel, activity: Activity?) {
    // Each collectAsState subscription lasts while this composable is in the composition, and
    // reading a value below makes that part recompose when its flow emits.
    val messages by chatViewModel.messagesState.collectAsState()
    val newUnreadMessages by chatViewModel.unreadCountState.collectAsState()
    val typingState by chatViewModel.typingState.collectAsState()
    val chatLoadingState by chatViewModel.loadingStatus.collectAsState()
    val newReceivedMessage by chatViewModel.newMessageStatus.collectAsState()
    val chatReady by chatViewModel.chatReadyStatus.collectAsState()
    val chatUserDetails by chatViewModel.chatUserDetails.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle
    val latestLifecycleEvent = remember {
        mutableStateOf(Lifecycle.Event.ON_ANY)
    }

    // Keyed on the lifecycle, so onDispose removes the old observer before a new one is added for
    // a new owner. Without removal, a lifecycle this screen no longer uses would keep calling
    // onLifeCycleEvent.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            latestLifecycleEvent.value = event
            chatViewModel.onLifeCycleEvent(event)
        }
        lifecycleOwner.addObserver(observer)
        onDispose {
            lifecycleOwner.removeObserver(observer)
        }
    }
    // Hoisted here so that the new-message effect, pagination and the bubble click all scroll the
    // same list.
    val lazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Set when another user's message arrives while the list is offset. A bubble click clears it,
    // and so does composing the new row with no offset.
    val showNewMessagesBubble = remember {
        mutableStateOf(false)
    }
    // Restarts whenever newReceivedMessage changes. firstVisibleItemScrollOffset is the pixel
    // offset into the first visible row, not its index. A message of one's own, or any message at
    // offset 0, scrolls to index 0 with animation. Another user's message at an offset of, say, 40
    // pixels shows the bubble instead. The !! is reached only after the null check.
    LaunchedEffect(newReceivedMessage) {
        if (newReceivedMessage != null) {
            if (!newReceivedMessage!!.isSelfMessage && lazyListState.firstVisibleItemScrollOffset != 0) {
                showNewMessagesBubble.value = true
            } else {
                scrollToPosition(scope, lazyListState, 0, true)
            }
        }
    }
    ChatTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            ChatToolBar(
                activity = activity,
                title = chatUserDetails.name,
                photo = chatUserDetails.photoUrl,
                secondaryInfo = chatUserDetails.titleAndCompany,
                newMessagesCount = newUnreadMessages,
                typingState = typingState
            )
            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(MaterialTheme.colors.background)
                    .wrapContentSize(Alignment.TopCenter)
            ) {
                // reverseLayout places item 0 at the bottom, so scrolling to 0 reveals the newest
                // message.
                LazyColumn(state = lazyListState, reverseLayout = true) {
                    // The branches are checked in order, so Loading or Error replaces the whole
                    // list even when messages exist. The empty placeholder needs no messages, no
                    // pending new message and chatReady. With zero messages and chatReady false,
                    // no rows are shown.
                    when {
                        chatLoadingState == ChatLoadingState.Loading -> {
                            item{
                                loadingItem()
                            }
                        }
                        // An explicit cast is used because Kotlin cannot smart-cast a delegated
                        // property. It only runs after the is check.
                        chatLoadingState is ChatLoadingState.Error -> {
                            item{
                                ErrorStateItem(chatViewModel, chatLoadingState as ChatLoadingState.Error)
                            }
                        }
                        (messages.size == 0 && newReceivedMessage == null && chatReady) -> {
                            item{
                                noMessagesItem()
                            }
                        }
                        else -> {
                            // Keying rows by message id keeps each row's identity as rows are
                            // added. Compose throws if two messages share an id.
                            itemsIndexed(
                                items = messages,
                                key = { _, message -> message.id },

                                ) { index, message ->

                                when (message.type) {
                                    MessageType.Regular -> {
                                        ChatBubble(message = message)
                                    }
                                    MessageType.Blocked -> {
                                        BlockedMessageChatBubble(message = message)
                                    }
                                    // Only failed messages offer a retry, which passes the
                                    // message's id and text back to the view model.
                                    MessageType.Error -> {
                                        FailedToDeliverChatBubble(
                                            message = message,
                                            onTryAgainClicked = {
                                                chatViewModel.tryAgainMessage(
                                                    message.id,
                                                    message.text
                                                )
                                            }
                                        )
                                    }
                                }
                                // Runs when the oldest loaded message (the top row) is composed
                                // and more pages may exist. It then asks for the next page and
                                // jumps, without animation, to that same oldest row so the view
                                // stays put while older rows arrive. The effect is keyed on that
                                // row, so it runs once while the row stays the oldest, not again
                                // on each recomposition.
                                if (index == messages.size - 1 && chatLoadingState != ChatLoadingState.LoadingEnd) {
                                    LaunchedEffect(message.id) {
                                        chatViewModel.paginate()
                                        scrollToPosition(scope, lazyListState, messages.size - 1, false)
                                    }
                                }
                                // Hides the bubble once the latest received message's row is
                                // composed while the first visible row has zero offset.
                                if (message.id == newReceivedMessage?.id && lazyListState.firstVisibleItemScrollOffset == 0) {
                                    showNewMessagesBubble.value = false
                                }

                            }
                            // Emitted after every message, so with reverseLayout the spinner sits
                            // above the oldest row while the next page loads.
                            if (chatLoadingState == ChatLoadingState.LoadingMore) {
                                item {
                                    loadingItem()
                                }
                            }
                        }
                    }
                }

                // Declared after the LazyColumn in the same box, so it is drawn over the list,
                // pinned to the bottom center.
                if (showNewMessagesBubble.value) {
                    Box(
                        modifier =
                        Modifier
                            .align(
                                Alignment.BottomCenter,
                            )
                            .padding(10.dp),
                    ) {
                        // The bubble is hidden immediately, because scrollToPosition returns
                        // before its scroll has run.
                        ChatNewMessagesBubble(onClick = {
                            scrollToPosition(scope, lazyListState, 0, true)
                            showNewMessagesBubble.value = false
                        })
                    }
                }
            }

            // Input is enabled only while chatReady is true.
            ChatTextField(
                onTyping = chatViewModel::typing,
                isEnabled = chatReady,
                mainColor = chatViewModel.getMainColor(),
                sendMessage = chatViewModel::sendMessage
            )
        }
    }
}

/**
 * Launches the scroll on the given scope and returns at once, so composition effects and click
 * handlers need not suspend. When animate is false, the list jumps to the position instead of
 * scrolling. The scope from rememberCoroutineScope is cancelled when the screen leaves the
 * composition, which also cancels any scroll still running.
 */
internal fun scrollToPosition(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    position: Int,
    animate: Boolean
) {
    coroutineScope.launch {
        if (animate)
            listState.animateScrollToItem(position)
        else
            listState.scrollToItem(position)
    }
}
