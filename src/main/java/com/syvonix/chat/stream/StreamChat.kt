/*
 * Contract for a wrapper around the Stream ChatClient that exposes connection state, user identity
 * and unread counts; connectStream takes the event id and both tokens.
 */
package com.syvonix.chat.stream

import io.getstream.chat.android.client.ChatClient
import kotlinx.coroutines.flow.StateFlow

interface StreamChat {
    val client: ChatClient
    val showWelcomeMessagePreferencesKey: String
    val unreadChannelsCount: Int
    val userProfileId: Long?
    val userName: String?
    val providerUserId: String?
    val eventId: String
    /**
     * A StateFlow, so collectors always see the latest connection state.
     */
    val connectionState: StateFlow<StreamConnectionState>

    fun hasChannels(userChannelsState: UserChannelsState)

    fun checkChannelExistence()

    /**
     * Initializes and connects StreamSDK.
     */
    fun connectStream(
        eventId: String,
        refreshToken: String,
        accessToken: String,
    )
}
