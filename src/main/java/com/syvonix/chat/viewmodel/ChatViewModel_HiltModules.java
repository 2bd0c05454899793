package com.syvonix.chat.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers ChatViewModel with Hilt's view model factory through two Dagger map entries lazily
 * keyed by the class: one binds the instance as a ViewModel, the other marks the key as present.
 */
public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  /**
   * Installed in ViewModelC: how HiltViewModelFactory builds ChatViewModel.
   */
  @Module
  public abstract static class BindsModule {
    @Binds
    @IntoMap
    @LazyClassKey(ChatViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatViewModel vm);
  }

  /**
   * Installed in ActivityRetainedC: marks ChatViewModel as one HiltViewModelFactory may serve.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence matters; true just fills the map entry.
      return true;
    }
  }
}
