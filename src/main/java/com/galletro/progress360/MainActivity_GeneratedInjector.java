/*
 * Lets the activity component below inject dependencies into a MainActivity.
 */
package com.galletro.progress360;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
