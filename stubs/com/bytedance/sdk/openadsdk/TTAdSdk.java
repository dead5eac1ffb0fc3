// Stand-in for the ad SDK's entry point (the ad SDK is not served): one plain ad manager, no real ads.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
  private static final TTAdManager MANAGER = new TTAdManager();

  public static TTAdManager getAdManager() {
    return MANAGER;
  }
}
