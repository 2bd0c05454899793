package com.galletro.progress360.chat;

import com.syvonix.chat.stream.StreamChat;

/**
 * The React Native side's door to the chat: SingletonC implements it and hands out its singleton
 * StreamChat.
 */
public interface HiltWrapper_ChatManagerNativeModule_ChatModuleEntryPoint {
  StreamChat streamChat();
}
