/*
 * Helpers that drive ChatViewModel's chatModerator: loading the channel named by channelId, and
 * rerunning the step that a ChatError describes.
 */
package com.syvonix.chat.viewmodel

import com.syvonix.chat.moderators.ChatError

data class ChatUserDetails(val name: String, val photoUrl: String, val titleAndCompany: String)

/**
 * Opens the existing channel that the extras name.
 */
suspend fun loadChatExtras(viewModel: ChatViewModel) {
    /**
     * Does nothing when channelId is null.
     */
    viewModel.channelId?.let { viewModel.chatModerator.loadChannel(it) }
}

/**
 * Runs again the step that failed.
 */
suspend fun retryChatError(error: ChatError, viewModel: ChatViewModel) {
    when (error) {
        is ChatError.CreateChannel ->
            viewModel.chatModerator.registerConnectionAndCreateChannel(error.userId, error.eventId)
        is ChatError.LoadChannel -> viewModel.chatModerator.loadChannel(error.channelId)
        // MissingChat carries no ids to retry with, so this branch only shows the error state
        // again.
        ChatError.MissingChat -> viewModel.chatModerator.showErrorState()
    }
}
