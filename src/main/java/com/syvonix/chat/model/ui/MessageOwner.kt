package com.syvonix.chat.model.ui

/**
 * Who wrote a neighbouring message; None where there is no neighbour.
 */
enum class MessageOwner { Self, Member, None }
