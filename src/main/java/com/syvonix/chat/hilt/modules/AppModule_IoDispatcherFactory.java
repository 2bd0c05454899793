/*
 * A Dagger factory for the module's CoroutineDispatcher. get() and the static ioDispatcher()
 * consult the module every time. create() only stores the module, so building the factory calls
 * nothing on it.
 */
package com.syvonix.chat.hilt.modules;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CoroutineDispatcher by asking the module for it on every get().
 */
public final class AppModule_IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule module;

  public AppModule_IoDispatcherFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return ioDispatcher(module);
  }

  public static AppModule_IoDispatcherFactory create(AppModule module) {
    return new AppModule_IoDispatcherFactory(module);
  }

  public static CoroutineDispatcher ioDispatcher(AppModule instance) {
    // A null dispatcher from the module fails here, at provision, rather than later when a
    // coroutine is launched.
    return Preconditions.checkNotNullFromProvides(instance.ioDispatcher());
  }
}
