/*
 * Gives ChatActivity field injection from the activity component. A context-available listener,
 * registered in the constructor, injects during super.onCreate, before ChatActivity's own onCreate
 * body sets its content. The component manager is created lazily and shared. The default ViewModel
 * factory is wrapped so that ChatViewModel can be built from injected dependencies.
 */
package com.syvonix.chat.activities;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects ChatActivity from its ActivityC as soon as a context is available.
 */
public abstract class Hilt_ChatActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  /**
   * Double-checked creation with the lock below yields exactly one manager per activity, even
   * under a race on first access.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent; later context-available callbacks are ignored.
   */
  private boolean injected = false;

  Hilt_ChatActivity() {
    super();
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initialised after super.onCreate and cleared after super.onDestroy, so the holders span the
    // activity's created life.
    componentManager().initSavedStateHandleHolders();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so re-entry while injecting cannot inject twice.
      injected = true;
      ((ChatActivity_GeneratedInjector) generatedComponent())
          .injectChatActivity(UnsafeCasts.<ChatActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The viewModels() delegate uses this factory, falling back to the superclass factory where
    // the graph has no entry.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
