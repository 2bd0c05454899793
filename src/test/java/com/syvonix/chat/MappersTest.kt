/*
 * Feeds hand-built Stream models and attendee records through the three mappers and pins down
 * their output. It checks which member and last message a channel row shows, which attendees
 * survive filtering, and how a message list is reordered and given bubble corners and paddings.
 * Mappers whose constructors take a Context get the Robolectric application context.
 */
package com.syvonix.chat

import android.content.Context
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import com.syvonix.chat.model.Attendee
import com.syvonix.chat.model.mappers.AttendeeUiStateMapper
import com.syvonix.chat.model.mappers.ChannelUiStateMapper
import com.syvonix.chat.model.mappers.MessageUiStateMapper
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MappersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val ava = User("ava", mapOf("name" to "Ava Stone"))
    /**
     * Only this user carries photo, title and company extras, so it exercises the non-empty
     * branches.
     */
    private val ben = User("ben", mapOf("name" to "Ben Ortiz", "photoUrl" to "p.png", "title" to "Engineer", "company" to "Contoso"))

    /**
     * Each message's text is "text " plus its id, so the expected texts follow from the ids.
     */
    private fun message(id: String, user: User) = Message(id, "text $id", user, Date())

    @Test
    fun channelMapperTakesTheOtherMemberAndDropsEmptyChannels() {
        // c1 has two messages and an unread count of 3. c2 has no messages, and the single
        // expected result shows that such a channel is dropped.
        val channels = listOf(
            Channel("c1", listOf(Member(ava), Member(ben)), listOf(message("m1", ben), message("m2", ava)), 3),
            Channel("c2", listOf(Member(ava), Member(ben)), emptyList(), 0),
        )
        // The mapping is done from ava's side, so ben, the other member, supplies the name,
        // provider id and photo. The last message is m2, the final one in the list, even though
        // ava sent it.
        val states = ChannelUiStateMapper(context).mapChannelListToChannelsUiStateList(channels, "ava")
        assertEquals(1, states.size)
        with(states.single()) {
            assertEquals(listOf("c1", "Ben Ortiz", "ben", "p.png"), listOf(id, memberName, memberProviderId, memberPhotoUrl))
            assertEquals(listOf("m2", "text m2", "Engineer @ Contoso"), listOf(lastMessageId, lastMessage, titleAndCompany))
            assertEquals(3, unreadMessageCount)
        }
        // An empty company must leave no separator, so only "Engineer" is expected. This channel
        // also has a null unread count.
        val titleOnly = User("ben", mapOf("title" to "Engineer", "company" to ""))
        val channel = Channel("c3", listOf(Member(titleOnly)), listOf(message("m3", titleOnly)), null)
        assertEquals("Engineer", ChannelUiStateMapper(context).mapChannelToChannelUiState(channel, "ava").titleAndCompany)
    }

    @Test
    fun attendeeMapperKeepsOnlyOnboardedVisibleAttendees() {
        // Only accounts 1 and 4 are expected to pass: 2 is not ONBOARDED, 3 is hidden, and a null
        // isHidden counts as visible. For account 4 the expected full name has no trailing space
        // and its titleAndCompany is empty.
        val attendees = listOf(
            Attendee(accountId = 1, firstName = "Ava", lastName = "Stone", title = "Designer", company = "Northwind", lifecycle = "ONBOARDED", isHidden = false),
            Attendee(accountId = 2, lifecycle = "INVITED", isHidden = false),
            Attendee(accountId = 3, lifecycle = "ONBOARDED", isHidden = true),
            Attendee(accountId = 4, firstName = "Dan", lifecycle = "ONBOARDED", isHidden = null),
        )
        val states = AttendeeUiStateMapper().attendeeMapToAttendeeUiState(attendees)
        assertEquals(listOf(1L, 4L), states.map { it.userId })
        assertEquals(listOf("Ava Stone", "Dan"), states.map { it.fullName })
        assertEquals(listOf("Designer @ Northwind", ""), states.map { it.titleAndCompany })
    }

    @Test
    fun messageMapperReversesAndShapesOwnAndMemberRuns() {
        val mapper = MessageUiStateMapper(context)
        // The mapper is expected to reverse the input, so d, c, b, a come out as a, b, c, d.
        // isSelfMessage is true where the sender id equals the "ava" passed in.
        val oldestFirst = listOf(message("d", ben), message("c", ben), message("b", ava), message("a", ava))
        val states = mapper.messagesListToMessagesUiStateList(oldestFirst, "ava")
        assertEquals(listOf("a", "b", "c", "d"), states.map { it.id })
        assertEquals(listOf(true, true, false, false), states.map { it.isSelfMessage })
        // Decoration fills uiComponents on the same states in place, which is why the list is read
        // again below.
        mapper.messagesUiDecoration(states)
        val ui = states.map { it.uiComponents!! }
        // Traced over a and b (own) and c and d (ben's): the second message of each run loses the
        // top corner on its side (b's end, d's start). Own messages start 64 dp in and others 16
        // dp. The first of each run gets 16 dp bottom padding and the second 8 dp. Only d, last in
        // the list, gets 16 dp top padding.
        assertEquals(listOf(10.dp, 0.dp, 10.dp, 10.dp), ui.map { it.topEndBubbleCorner })
        assertEquals(listOf(10.dp, 10.dp, 10.dp, 0.dp), ui.map { it.topStartBubbleCorner })
        assertEquals(listOf(64.dp, 64.dp, 16.dp, 16.dp), ui.map { it.paddingStart })
        assertEquals(listOf(16.dp, 8.dp, 16.dp, 8.dp), ui.map { it.paddingBottom })
        assertEquals(listOf(0.dp, 0.dp, 0.dp, 16.dp), ui.map { it.paddingTop })
    }
}
