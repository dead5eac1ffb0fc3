// Stand-in for the ad SDK's splash ad: a placeholder (one solid colour with 广告 on it); attaching it reports
// it shown, a click on it reports the click, TTAdManager.closeShownAd reports it closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * There is no countdown or skip button: the real splash ad closes itself when its countdown ends
 * or when skipped, while this one always reports close type 0.
 */
public class CSJSplashAd {
  private final TextView view;
  private SplashAdListener listener;

  public interface SplashAdListener {
    void onSplashAdShow(CSJSplashAd ad);
    void onSplashAdClick(CSJSplashAd ad);
    void onSplashAdClose(CSJSplashAd ad, int closeType);
  }

  public class MediationManager {
    public void destroy() {
      listener = null;
    }
  }

  CSJSplashAd(Context context) {
    view = new TextView(context);
    view.setText("广告");
    view.setTextSize(48);
    view.setTextColor(Color.WHITE);
    view.setGravity(Gravity.CENTER);
    view.setBackgroundColor(0xFF3F51B5);
    view.setOnClickListener(v -> {
      if (listener != null) listener.onSplashAdClick(this);
    });
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        if (listener == null) return;
        TTAdSdk.getAdManager().shown(() -> {
          if (listener != null) listener.onSplashAdClose(CSJSplashAd.this, 0);
        });
        listener.onSplashAdShow(CSJSplashAd.this);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
      }
    });
  }

  public void setSplashAdListener(SplashAdListener listener) {
    this.listener = listener;
  }

  public View getSplashView() {
    return view;
  }

  public MediationManager getMediationManager() {
    return new MediationManager();
  }
}
