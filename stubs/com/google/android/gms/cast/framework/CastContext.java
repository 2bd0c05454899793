package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for Cast's CastContext, a device service: one shared instance per process, created on
 * first request.
 */
public final class CastContext {
  private static CastContext sharedInstance;

  private final Context context;

  private CastContext(Context context) {
    this.context = context;
  }

  public static synchronized CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) {
      sharedInstance = new CastContext(context.getApplicationContext());
    }
    return sharedInstance;
  }
}
