/*
 * Runs the StreamChat implementation and the people-service use case against the ChatBackend
 * fixture. It checks connection state and identity, the unread-chat count, the no-channels state
 * and attendee lookup. Each test gets its own backend, which is stopped after the test.
 */
package com.syvonix.chat

import com.galletro.progress360.ChatBackend
import com.galletro.progress360.ChatBackend.Companion.AVA
import com.galletro.progress360.ChatBackend.Companion.BEN
import com.galletro.progress360.ChatBackend.Companion.CHLOE
import com.galletro.progress360.ChatBackend.Companion.send
import com.galletro.progress360.ChatBackend.Companion.waitFor
import com.syvonix.chat.hilt.modules.AppModule
import com.syvonix.chat.model.mappers.AttendeeUiStateMapper
import com.syvonix.chat.stream.StreamChatImpl
import com.syvonix.chat.stream.StreamConnectionState
import com.syvonix.chat.stream.UserChannelsState
import com.syvonix.chat.usecases.AttendeesDetailsUiState
import com.syvonix.chat.usecases.PeopleServiceUseCaseImpl
import com.syvonix.chat.usecases.UserProfileIdUiState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamChatTest {
    private val backend = ChatBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun connectsAsTheEventsChatUser() {
        val streamChat = backend.connectApp()
        assertEquals(StreamConnectionState.Connected, streamChat.connectionState.value)
        assertEquals("stream-501", streamChat.providerUserId)
        assertEquals("Ava Stone", streamChat.userName)
        assertEquals(501L, streamChat.userProfileId)
        assertEquals("100", streamChat.eventId)
        assertEquals("stream-501", streamChat.client.currentUser!!.id)
    }

    @Test
    fun anUnknownEventFails() {
        // An event id the backend has no attendees for must end in Failed.
        assertTrue(backend.connectApp(eventId = "999").connectionState.value is StreamConnectionState.Failed)
    }

    @Test
    fun countsTheChatsWithUnreadMessages() {
        val streamChat = backend.connectApp()
        val ava = streamChat.client
        // Ava writes in this channel and marks it read, so only the two channels where others
        // wrote are expected to count.
        val readChannel = backend.channel(AVA, 5L)
        ava.send(readChannel, "hello Eve")
        ava.channel(readChannel).markRead()
        backend.client(BEN).send(backend.channel(BEN, 1L), "hi Ava")
        backend.client(CHLOE).send(backend.channel(CHLOE, 1L), "hey")
        // The count is recomputed by checkChannelExistence after each change and then polled with
        // waitFor instead of being read at once.
        streamChat.checkChannelExistence()
        waitFor { streamChat.unreadChannelsCount == 2 }

        // A reply from the other side makes the read channel unread again, raising the count to 3.
        backend.client("access-eve").send(readChannel, "back to you")
        streamChat.checkChannelExistence()
        waitFor { streamChat.unreadChannelsCount == 3 }
    }

    @Test
    fun aUserWithoutChatsHasNoChannels() {
        val streamChat = backend.connectApp() as StreamChatImpl
        streamChat.checkChannelExistence()
        // The state is awaited until it is non-null before it is compared.
        waitFor { streamChat.userChannelsState != null }
        assertEquals(UserChannelsState.NoChannels, streamChat.userChannelsState)
        assertEquals(0, streamChat.unreadChannelsCount)
    }

    @Test
    fun peopleServiceFindsTheOnboardedVisibleAttendee() = runBlocking {
        backend.connectApp()
        val module = AppModule()
        val people = PeopleServiceUseCaseImpl(module.ioDispatcher(), module.peopleServiceApi(), AttendeeUiStateMapper())
        // A known provider id in event "100" resolves to a profile id whose attendee list holds
        // one name. An unknown id must give Error rather than throw.
        val profile = people.getUserProfileIdByProviderUserId("100", "stream-502") as UserProfileIdUiState.Success
        val attendees = people.getAttendee("100", profile.userProfileIdState.userProfileId) as AttendeesDetailsUiState.Success
        assertEquals(listOf("Ben Ortiz"), attendees.attendeesDetailsState.details.map { it.fullName })
        assertEquals(UserProfileIdUiState.Error, people.getUserProfileIdByProviderUserId("100", "nobody"))
    }
}
