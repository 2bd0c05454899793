package com.syvonix.chat.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.syvonix.chat.uicomponents.screens.ChatChannelScreen
import com.syvonix.chat.viewmodel.ChatViewModel

/**
 * Hosts the chat screen. Its extras are the keys ChatViewModel reads from its SavedStateHandle.
 */
class ChatActivity : Hilt_ChatActivity() {
    private val chatViewModel: ChatViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ChatChannelScreen(chatViewModel, this)
        }
    }
}
