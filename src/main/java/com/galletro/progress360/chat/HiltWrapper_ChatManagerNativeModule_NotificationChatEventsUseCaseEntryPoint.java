/*
 * Declares no members, so nothing can be obtained through this interface.
 */
package com.galletro.progress360.chat;

public interface HiltWrapper_ChatManagerNativeModule_NotificationChatEventsUseCaseEntryPoint {
}
