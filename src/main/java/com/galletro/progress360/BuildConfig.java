package com.galletro.progress360;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galletro.progress360";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.53001.11";
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
