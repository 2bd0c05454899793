/*
 * Test fixture for the chat. Each instance resets StreamServer, starts an EventPlatformServer and
 * points RestManager's base URL property at it. Tests reach the app's StreamChat through a Hilt
 * entry point. They make other attendees' ChatClients and open channels through plain HTTP POSTs
 * to the same server. waitFor drives Robolectric's main looper so callbacks posted there run while
 * a condition is polled.
 */
package com.galletro.progress360

import androidx.test.core.app.ApplicationProvider
import com.galletro.progress360.chat.HiltWrapper_ChatManagerNativeModule_ChatModuleEntryPoint
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvonix.chat.stream.StreamChat
import com.syvonix.chat.stream.StreamConnectionState
import com.syvonix.eventplatform.EventPlatformServer
import com.syvonix.restmanager.RestManager
import dagger.hilt.android.EntryPointAccessors
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.StreamServer
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import org.junit.Assert.fail
import org.robolectric.shadows.ShadowLooper

/**
 * Both replacements for a test: a fresh Stream replacement and the REST server, with RestManager's
 * setting pointed at it.
 */
class ChatBackend {
    var server = EventPlatformServer().start()
        private set

    init {
        StreamServer.reset()
        // RestManager reads this property only when it is constructed, so a RestManager built
        // before this init keeps its old URL.
        System.setProperty(RestManager.BASE_URL_SETTING, server.baseUrl)
    }

    fun stop() = server.stop()

    fun restart() {
        // Restarting on the old port keeps the base URL already stored in the system property
        // valid.
        server = EventPlatformServer(server.port).start()
    }

    /** The app's StreamChat, as the React Native side reaches it, connected as the caller. */
    fun connectApp(accessToken: String = AVA, eventId: String = EVENT): StreamChat {
        val streamChat = EntryPointAccessors.fromApplication(
            ApplicationProvider.getApplicationContext(),
            HiltWrapper_ChatManagerNativeModule_ChatModuleEntryPoint::class.java
        ).streamChat()
        // The wait that follows returns once the connection settles as either Connected or Failed,
        // so the caller must check which one it got.
        streamChat.connectStream(eventId, "refresh", accessToken)
        waitFor { streamChat.connectionState.value.let { it is StreamConnectionState.Connected || it is StreamConnectionState.Failed } }
        return streamChat
    }

    /** Another attendee's own chat client, registered through the REST server. */
    fun client(accessToken: String): ChatClient {
        // The reply supplies the Stream user id and token that connectUser needs; a missing field
        // throws here.
        val details = post("chat/events/$EVENT/chat/users/GET_STREAM", accessToken, null)
        return ChatClient().apply { connectUser(User(details["id"].asString), details["token"].asString) }
    }

    /** The channel between the caller and the attendee with that account id. */
    fun channel(accessToken: String, accountId: Long): String =
        post("chat/events/$EVENT/chat/channels/", accessToken, """{"userId":$accountId}""")["channelId"].asString

    private fun post(path: String, accessToken: String, body: String?): JsonObject {
        // The path is appended directly to baseUrl; for channel() this ends in
        // api/v2/chat/events/100/chat/channels/.
        val connection = URL(server.baseUrl + "api/v2/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer $accessToken")
        if (body != null) {
            // Output is enabled only when there is a body; client() posts without one.
            connection.doOutput = true
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        // For an HTTP error status, HttpURLConnection throws on inputStream, so a refused request
        // fails the test with an IOException.
        return connection.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
    }

    companion object {
        const val EVENT = "100"
        const val AVA = "access-ava"
        const val BEN = "access-ben"
        const val CHLOE = "access-chloe"
        const val BEN_ACCOUNT = 2L

        /**
         * Needs a connected client, since currentUser!! throws otherwise. A random UUID gives each
         * message its own id.
         */
        fun ChatClient.send(channelId: String, text: String): Message =
            channel(channelId).sendMessage(Message(UUID.randomUUID().toString(), text, currentUser!!))

        /** Runs the main looper until [condition] holds, for at most ten seconds. */
        fun waitFor(condition: () -> Boolean) {
            // The deadline is checked only between polls, so a condition that blocks can overrun
            // ten seconds. Each round idles the main looper and then sleeps 10 ms.
            val end = System.currentTimeMillis() + 10_000
            while (!condition()) {
                if (System.currentTimeMillis() > end) fail("Timed out waiting")
                ShadowLooper.idleMainLooper()
                Thread.sleep(10)
            }
        }
    }
}
