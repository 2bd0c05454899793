package com.facebook.react;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for React Native's ReactActivityDelegate: makes the root view for the main component
 * and sets it as the activity's content.
 */
public class ReactActivityDelegate {
  private final ReactActivity activity;

  private final String mainComponentName;

  public ReactActivityDelegate(ReactActivity activity, String mainComponentName) {
    this.activity = activity;
    this.mainComponentName = mainComponentName;
  }

  protected Context getContext() {
    return activity;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(getContext());
  }

  protected void onCreate(Bundle savedInstanceState) {
    ReactRootView rootView = createRootView();
    rootView.startReactApplication(mainComponentName);
    activity.setContentView(rootView);
  }
}
