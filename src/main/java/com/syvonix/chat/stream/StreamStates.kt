/*
 * Sealed states for the chat client's connection (Idle, Connecting, Connected, or Failed with its
 * cause) and for a user's channel list (some channels, none, or an error).
 */
package com.syvonix.chat.stream

import com.syvonix.chat.model.ui.ChannelUiState

sealed class StreamConnectionState {
    object Idle : StreamConnectionState()
    object Connecting : StreamConnectionState()
    object Connected : StreamConnectionState()
    data class Failed(val error: Throwable) : StreamConnectionState()
}

sealed class UserChannelsState {
    data class HasChannels(val channels: List<ChannelUiState>) : UserChannelsState()
    object NoChannels : UserChannelsState()
    data class Error(val error: Throwable) : UserChannelsState()
}
