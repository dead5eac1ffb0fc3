// Stand-in for the ad SDK's fallback splash network request (network name, app id, unit id, app key);
// the stand-in has no other network to ask.
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {
  public MediationSplashRequestInfo(String network, String appId, String unitId, String appKey) {
  }
}
