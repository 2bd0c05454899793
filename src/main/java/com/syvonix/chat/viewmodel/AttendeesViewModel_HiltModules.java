package com.syvonix.chat.viewmodel;

import dagger.Module;

/**
 * An uninstantiable holder of two empty Dagger modules, which contribute no bindings.
 */
public final class AttendeesViewModel_HiltModules {
  private AttendeesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }
  }
}
