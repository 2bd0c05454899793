package com.syvonix.chat.activities;

/**
 * ActivityC implements this, which is how ChatActivity receives its injected fields.
 */
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
