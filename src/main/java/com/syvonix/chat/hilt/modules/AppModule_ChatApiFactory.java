/*
 * A Dagger factory for ChatApi. get() delegates to the static chatApi(), which asks the module on
 * every call. Any reuse of one instance is decided by the module or by a scoped wrapper.
 */
package com.syvonix.chat.hilt.modules;

import com.syvonix.chat.rest.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ChatApi by asking the module for it on every get().
 */
public final class AppModule_ChatApiFactory implements Factory<ChatApi> {
  private final AppModule module;

  public AppModule_ChatApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ChatApi get() {
    return chatApi(module);
  }

  public static AppModule_ChatApiFactory create(AppModule module) {
    return new AppModule_ChatApiFactory(module);
  }

  public static ChatApi chatApi(AppModule instance) {
    // A null result from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.chatApi());
  }
}
