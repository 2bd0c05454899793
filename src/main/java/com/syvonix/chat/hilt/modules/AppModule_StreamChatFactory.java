/*
 * Supplies StreamChat for injection by calling AppModule.streamChat with the application Context,
 * which is fetched from its provider on every get call. The static streamChat method lets a caller
 * build one directly from a module instance and a context.
 */
package com.syvonix.chat.hilt.modules;

import android.content.Context;

import com.syvonix.chat.stream.StreamChat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_StreamChatFactory implements Factory<StreamChat> {
  private final AppModule module;

  private final Provider<Context> appContextProvider;

  public AppModule_StreamChatFactory(AppModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public StreamChat get() {
    return streamChat(module, appContextProvider.get());
  }

  public static AppModule_StreamChatFactory create(AppModule module,
      Provider<Context> appContextProvider) {
    return new AppModule_StreamChatFactory(module, appContextProvider);
  }

  public static StreamChat streamChat(AppModule instance, Context appContext) {
    // A null return from the module method becomes a NullPointerException here, so no null
    // StreamChat reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.streamChat(appContext));
  }
}
