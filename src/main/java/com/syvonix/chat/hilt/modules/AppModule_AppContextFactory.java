/*
 * A Dagger factory for the module's Context. get() and the static appContext() both call the
 * module anew each time, and create() just wraps a module instance. Whether the same Context comes
 * back depends on the module.
 */
package com.syvonix.chat.hilt.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Context by asking the module for it on every get().
 */
public final class AppModule_AppContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_AppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return appContext(module);
  }

  public static AppModule_AppContextFactory create(AppModule module) {
    return new AppModule_AppContextFactory(module);
  }

  public static Context appContext(AppModule instance) {
    // A null from the module throws here rather than reaching an injection site.
    return Preconditions.checkNotNullFromProvides(instance.appContext());
  }
}
