/*
 * Drives ChatActivity against ChatBackend, with the app connected through connectApp and ben's
 * client playing the other member. Tests launch the activity with extras naming an existing
 * channel or a user to start one with. Because loading, sending and events finish asynchronously,
 * they then poll the Compose semantics tree for texts.
 */
package com.syvonix.chat.activities

import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.galletro.progress360.ChatBackend
import com.galletro.progress360.ChatBackend.Companion.BEN
import com.galletro.progress360.ChatBackend.Companion.CHLOE
import com.galletro.progress360.ChatBackend.Companion.send
import com.galletro.progress360.ChatBackend.Companion.waitFor
import com.syvonix.chat.moderators.ChatLoadingState
import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.viewmodel.ChatViewModel
import io.getstream.chat.android.client.events.ChatEvent
import io.getstream.chat.android.client.events.TypingStartEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = ChatBackend()
    /**
     * The connection is made in the initialiser, so the app's user is connected before any test
     * opens the activity.
     */
    private val streamChat: StreamChat = backend.connectApp()
    private val ben = backend.client(BEN)
    private val channelId = backend.channel(BEN, 1L)

    @After
    fun stop() = backend.stop()

    private fun open(vararg extras: Pair<String, Any>): ActivityScenario<ChatActivity> = ActivityScenario.launch(
        Intent(ApplicationProvider.getApplicationContext(), ChatActivity::class.java).putExtras(bundleOf(*extras))
    )

    /**
     * The extras carry only a short name and an empty title, so seeing the full name and title
     * later proves they were fetched again.
     */
    private fun openChannel() = open(
        "stream_channel_id" to channelId, "stream_member_provider_id" to "stream-502",
        "name" to "Ben", "title_and_company" to ""
    )

    /**
     * Matches the merged tree on exact text without asserting, so it can be polled.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits up to 10 s for the text to appear or, with present false, to disappear. waitUntil
     * throws on timeout.
     */
    private fun waitForText(text: String, present: Boolean = true) = compose.waitUntil(10_000) { shows(text) == present }

    @Test
    fun opensAnExistingChannelWithTheRefreshedMember() {
        ben.send(channelId, "first")
        ben.send(channelId, "second")
        openChannel()
        waitForText("Ben Ortiz")
        waitForText("Engineer @ Contoso")
        // The older message must sit above the newer one.
        val first = compose.onNodeWithText("first").getUnclippedBoundsInRoot().top
        assertTrue(compose.onNodeWithText("second").getUnclippedBoundsInRoot().top > first)
    }

    @Test
    fun anEmptyChannelShowsTheWelcome() {
        openChannel()
        waitForText(WELCOME)
    }

    @Test
    fun withNeitherUserNorChannelShowsTheError() {
        open("name" to "Ben")
        waitForText(ERROR)
    }

    @Test
    fun startsAConversationWithAnAttendee() {
        // Starting from a user id must create the channel, so the other side sees exactly one.
        open("user_id" to 3L, "name" to "Chloe Park")
        waitForText(WELCOME)
        assertEquals(1, backend.client(CHLOE).queryChannels().size)
    }

    @Test
    fun receivesMessagesAndCountsTheOtherUnreadChats() {
        // Chloe's message leaves one other chat unread, the "1" awaited below.
        backend.client(CHLOE).send(backend.channel(CHLOE, 1L), "from Chloe")
        repeat(20) { ben.send(channelId, "old $it") }
        openChannel()
        waitForText("old 19")
        waitForText("1")
        ben.send(channelId, "live")
        waitForText("live")
        // After swiping away from the newest message, an incoming one is expected to raise the New
        // messages button. Tapping it must bring that message into view.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        ben.send(channelId, "while scrolled away")
        waitForText("New messages")
        compose.onNodeWithText("New messages").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("while scrolled away").assertIsDisplayed()
    }

    @Test
    fun loadsOlderPagesUntilTheEnd() {
        // Page 0 must be absent at first and load only by scrolling. After that no indeterminate
        // spinner may remain, and the view model reports LoadingEnd.
        repeat(45) { ben.send(channelId, "page $it") }
        val scenario = openChannel()
        waitForText("page 44")
        assertTrue(!shows("page 0"))
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("page 0"))
        waitForText("page 0")
        assertEquals(0, compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size)
        scenario.onActivity {
            assertEquals(ChatLoadingState.LoadingEnd, ViewModelProvider(it)[ChatViewModel::class.java].loadingStatus.value)
        }
    }

    @Test
    fun tryAgainOpensTheChatOnceTheServerIsBack() {
        // With the backend down the open fails. After restart, Try again must rerun it.
        backend.stop()
        open("user_id" to 3L)
        waitForText(ERROR)
        backend.restart()
        compose.onNodeWithText("Try again").performClick()
        waitForText(WELCOME)
    }

    @Test
    fun aStoppedScreenLeavesMessagesUnreadUntilItStartsAgain() {
        val scenario = openChannel()
        waitForText(WELCOME)
        // CREATED stops the activity. A message arriving then must stay unread until the screen
        // resumes and shows it.
        scenario.moveToState(Lifecycle.State.CREATED)
        ben.send(channelId, "while away")
        assertEquals(1, streamChat.client.queryChannels().single().unreadCount)
        scenario.moveToState(Lifecycle.State.RESUMED)
        waitForText("while away")
        assertEquals(0, streamChat.client.queryChannels().single().unreadCount)
    }

    @Test
    fun sendsMessagesAndShowsBlockedAndFailedOnes() {
        openChannel()
        waitForText(WELCOME)
        val field = compose.onNode(hasSetTextAction())
        // Whitespace-only input must keep Send disabled.
        field.performTextInput("   ")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        field.performTextClearance()
        field.performTextInput("Hello Ben")
        compose.onNodeWithText("Send").performClick()
        waitForText("Hello Ben")
        assertEquals(listOf("Hello Ben"), ben.queryChannels().single().messages.map { it.text })

        // Moderation is expected to bounce this text.
        field.performTextInput("what a scam")
        compose.onNodeWithText("Send").performClick()
        waitForText("This message was blocked.")

        // While disconnected the send fails. After reconnecting, Try again must resend it, leaving
        // both texts in order.
        streamChat.client.disconnect()
        field.performTextInput("offline hello")
        compose.onNodeWithText("Send").performClick()
        waitForText("Not delivered.")
        streamChat.client.reconnect()
        compose.onNodeWithText("Try again").performClick()
        waitForText("Not delivered.", present = false)
        assertEquals(listOf("Hello Ben", "offline hello"), ben.queryChannels().single().messages.map { it.text })
    }

    @Test
    fun typingGoesBothWays() {
        openChannel()
        waitForText("Engineer @ Contoso")
        // Ben watches and subscribes so the app's typing start can be observed; ben's own
        // keystroke and stopTyping then show and hide the indicator.
        ben.channel(channelId).watch(30)
        val heard = mutableListOf<ChatEvent>()
        ben.subscribe { heard += it }
        compose.onNode(hasSetTextAction()).performTextInput("H")
        waitFor { heard.any { it is TypingStartEvent } }
        ben.channel(channelId).keystroke()
        waitForText("typing…")
        ben.channel(channelId).stopTyping()
        waitForText("typing…", present = false)
        waitForText("Engineer @ Contoso")
    }

    private companion object {
        const val WELCOME = "No messages yet. Say hello!"
        const val ERROR = "Something went wrong."
    }
}
