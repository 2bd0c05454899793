package com.facebook.react;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for React Native's ReactActivity: the JavaScript runtime cannot load on the JVM, so
 * this only creates the delegate, which makes the root view and shows it.
 */
public abstract class ReactActivity extends ComponentActivity {
  private final ReactActivityDelegate delegate;

  protected ReactActivity() {
    delegate = createReactActivityDelegate();
  }

  protected String getMainComponentName() {
    return null;
  }

  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.onCreate(savedInstanceState);
  }
}
