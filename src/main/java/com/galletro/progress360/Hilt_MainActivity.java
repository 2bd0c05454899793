/*
 * Gives MainActivity field injection from the activity component. The constructor registers a
 * listener that injects once a context is available, which happens during super.onCreate.
 * componentManager creates the ActivityComponentManager that builds that component on first use.
 * Saved-state holders are bracketed by onCreate and onDestroy, and ViewModels are routed through
 * the component's factory.
 */
package com.galletro.progress360;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.react.ReactActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity from its ActivityC as soon as a context is available.
 */
public abstract class Hilt_MainActivity extends ReactActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile plus the lock gives double-checked creation, so two threads asking first still get
   * one shared manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that fields are injected once per activity instance.
   */
  private boolean injected = false;

  Hilt_MainActivity() {
    super();
    addOnContextAvailableListener(context -> inject());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The holders are initialised after super.onCreate and cleared after super.onDestroy, so they
    // span the activity's created life.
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
      // The flag is set before injecting, so a re-entrant call during injection does nothing.
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent())
          .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Requests without an explicit factory can be served by the injection graph, with the
    // superclass factory as fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
