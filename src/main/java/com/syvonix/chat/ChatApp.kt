package com.syvonix.chat

import android.content.Context

/**
 * The application context for the chat module, set by the host application when it starts.
 */
object ChatApp {
    lateinit var appContext: Context
}
