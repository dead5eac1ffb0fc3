// Stand-in for the ad SDK's splash ad: a blank view; attaching it reports it shown, a click on it
// reports the click, TTAdManager.closeShownAd reports it closed.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {
  private final View view;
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
    view = new View(context);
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
