package com.elnoto;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class ElnoToAd {
  /**
   * Sends the ad event with the given name (no payload) to JS.
   */
  public static void sentEventToJS(ReactApplicationContext context, String eventName) {
    context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, null);
  }
}
