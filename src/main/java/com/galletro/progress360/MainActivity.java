package com.galletro.progress360;

import android.graphics.Color;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.google.android.gms.cast.framework.CastContext;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

 public class MainActivity extends Hilt_MainActivity {

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    // Must equal the name the JavaScript bundle registers, or there is nothing to render.
    return "syvonix_rn";
  }

  /**
   * Returns the instance of the {@link ReactActivityDelegate}, whose root view is a
   * gesture-handler-enabled root view.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new ReactActivityDelegate(this, getMainComponentName()) {
      @Override
      protected ReactRootView createRootView() {
        // Plain this would be the anonymous delegate, not the activity.
        return new RNGestureHandlerEnabledRootView(MainActivity.this);
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Null is passed instead of savedInstanceState, so no earlier fragment or view state is
    // restored.
    super.onCreate(null);

    // A Cast failure also skips the background color, since both calls share this block.
    try {
      // Trigger Cast Context creation with the activity Context
      CastContext.getSharedInstance(this);

      // Window background
      getWindow().getDecorView().setBackgroundColor(Color.parseColor("#F8F7F3"));
    } catch (Exception ignored) {}
  }

  public static class MainActivityDelegate extends ReactActivityDelegate {
    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView createRootView() {
      ReactRootView reactRootView = new ReactRootView(getContext());
      // If you opted-in for the New Architecture, we enable the Fabric Renderer.
      reactRootView.setIsFabric(BuildConfig.IS_NEW_ARCHITECTURE_ENABLED);
      return reactRootView;
    }
  }
}
