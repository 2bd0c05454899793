package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for React Native's root view. With no JavaScript runtime it shows the name of the
 * component it was started for in place of the rendered JavaScript screen.
 */
public class ReactRootView extends FrameLayout {
  private String jsModuleName;

  private boolean fabric;

  public ReactRootView(Context context) {
    super(context);
  }

  public void setIsFabric(boolean fabric) {
    this.fabric = fabric;
  }

  public void startReactApplication(String moduleName) {
    jsModuleName = moduleName;
    TextView placeholder = new TextView(getContext());
    placeholder.setText("React Native: " + moduleName);
    addView(placeholder);
  }

  public String getJSModuleName() {
    return jsModuleName;
  }
}
