/*
 * Registers BannerView with React Native as the "RNBannerView" view component. One BannerView is
 * created per mounted instance, and its "info" prop is forwarded to start an ad load.
 */
package com.elnoto.banner;

import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

@ReactModule(name = RNBannerView.REACT_CLASS)
public class RNBannerView extends SimpleViewManager {
  protected static final String REACT_CLASS = "RNBannerView";
  private ReactApplicationContext mCallerContext;

  public RNBannerView(ReactApplicationContext reactContext) {
    mCallerContext = reactContext;
  }

  @Override
  public String getName() {
    return REACT_CLASS;
  }

  @Override
  protected View createViewInstance(ThemedReactContext reactContext) {
    return new BannerView(reactContext);
  }

  @ReactProp(name = "info")
  public void setInfo(BannerView view, ReadableMap info) {
    Log.v("Longmao-banner", "sisiisisisi" + info);
    // A null info, as sent when the prop is unset, is ignored. Each non-null update triggers a
    // fresh load through setAdInfo.
    if (info != null) {
      view.setAdInfo(info);
    }
  }
}
