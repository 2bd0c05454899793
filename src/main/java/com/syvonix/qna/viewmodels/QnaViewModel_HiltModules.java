package com.syvonix.qna.viewmodels;

import dagger.Module;

/**
 * An uninstantiable holder of two empty Dagger modules that contribute no bindings.
 */
public final class QnaViewModel_HiltModules {
  private QnaViewModel_HiltModules() {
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
