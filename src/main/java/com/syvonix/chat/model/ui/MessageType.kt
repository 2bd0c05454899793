/*
 * Lists the three kinds of message a MessageUiState can carry.
 */
package com.syvonix.chat.model.ui

enum class MessageType { Regular, Blocked, Error }
