/*
 * Lets the singleton component below inject dependencies into MainApplication.
 */
package com.galletro.progress360;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
