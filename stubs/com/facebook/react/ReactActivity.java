// Stand-in for React Native's ReactActivity: an AppCompatActivity with no JS root view; while resumed it is
// the host context's current activity, as the real host makes it.
package com.facebook.react;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends AppCompatActivity {
  protected String getMainComponentName() {
    return null;
  }

  private ReactApplicationContext reactContext() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactContext();
  }

  @Override
  protected void onResume() {
    super.onResume();
    reactContext().setCurrentActivity(this);
  }

  @Override
  protected void onDestroy() {
    if (reactContext().getCurrentActivity() == this) reactContext().setCurrentActivity(null);
    super.onDestroy();
  }
}
