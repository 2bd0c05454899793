/*
 * Publishes this application to the chat module once injection has run.
 */
package com.galletro.progress360;

import com.syvonix.chat.ChatApp;

public class MainApplication extends Hilt_MainApplication {
  @Override
  public void onCreate() {
    super.onCreate();
    ChatApp.INSTANCE.setAppContext(this);
  }
}
