// Stand-in for the ad SDK's reward video: a placeholder with no video; showing reports it shown,
// TTAdManager.closeShownAd reports it closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
  private RewardAdInteractionListener listener;

  public interface RewardAdInteractionListener {
    void onAdShow();
    void onAdVideoBarClick();
    void onAdClose();
    void onVideoComplete();
    void onVideoError();
    void onRewardVerify(boolean verify, int amount, String name, int code, String msg);
    void onRewardArrived(boolean verify, int type, Bundle extra);
    void onSkippedVideo();
  }

  public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
    this.listener = listener;
  }

  public void showRewardVideoAd(Activity activity) {
    RewardAdInteractionListener l = listener;
    TTAdSdk.getAdManager().shown(l::onAdClose);
    l.onAdShow();
  }
}
