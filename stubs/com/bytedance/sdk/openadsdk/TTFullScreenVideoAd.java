// Stand-in for the ad SDK's full-screen video: a placeholder with no video; showing reports it shown,
// TTAdManager.closeShownAd reports it closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
  private FullScreenVideoAdInteractionListener listener;

  public interface FullScreenVideoAdInteractionListener {
    void onAdShow();
    void onAdVideoBarClick();
    void onAdClose();
    void onVideoComplete();
    void onSkippedVideo();
  }

  public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showFullScreenVideoAd(Activity activity) {
    FullScreenVideoAdInteractionListener l = listener;
    TTAdSdk.getAdManager().shown(l::onAdClose);
    l.onAdShow();
  }
}
