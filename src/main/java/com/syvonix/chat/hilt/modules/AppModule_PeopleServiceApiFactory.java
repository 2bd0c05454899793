/*
 * A Dagger factory for PeopleServiceApi. Each get() calls the static peopleServiceApi(), which
 * asks the module again. Any caching belongs to the module or to the component wrapping this
 * factory. create() only wraps the module instance.
 */
package com.syvonix.chat.hilt.modules;

import com.syvonix.chat.rest.PeopleServiceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PeopleServiceApi by asking the module for it on every get().
 */
public final class AppModule_PeopleServiceApiFactory implements Factory<PeopleServiceApi> {
  private final AppModule module;

  public AppModule_PeopleServiceApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PeopleServiceApi get() {
    return peopleServiceApi(module);
  }

  public static AppModule_PeopleServiceApiFactory create(AppModule module) {
    return new AppModule_PeopleServiceApiFactory(module);
  }

  public static PeopleServiceApi peopleServiceApi(AppModule instance) {
    // A null result from the module throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.peopleServiceApi());
  }
}
