/*
 * Native view that loads a banner express ad through TTAdSdk and places the rendered ad view as
 * its only child. setAdInfo stores the unit id and size and starts a load. onNativeExpressAdLoad
 * keeps the first ad, attaches a click listener that emits "onBannerClicked" to JavaScript, and
 * renders it. When rendering succeeds, showBannerAd swaps the ad view in. Load errors and render
 * failures produce no action.
 */
package com.elnoto.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.elnoto.ElnoToAd;

import java.util.List;

public class BannerView extends RelativeLayout implements TTAdNative.NativeExpressAdListener {
  private static String TAG = "Longmao-banner";

  private ThemedReactContext mContext;
  private Object sourceObj;
  private AdSlot mBannerSlot;
  private String mAdUnitId;
  /**
   * These defaults apply only until setAdInfo overwrites them with the width and height from
   * JavaScript.
   */
  private int bannerWidth = 300;
  private int bannerHeight = 90;
  private TTNativeExpressAd mBannerViewAd;

  public BannerView(ThemedReactContext context) {
    super(context);
    mContext = context;
  }

  public void setAdInfo(ReadableMap info) {
    mAdUnitId = info.getString("adId");
    bannerWidth = info.getInt("width");
    bannerHeight = info.getInt("height");

    loadBannerAd();
  }

  private void loadBannerAd() {
    // Needs the current activity from the React context. A new TTAdNative is created for each
    // load.
    TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(mContext.getCurrentActivity());
    mBannerSlot = new AdSlot.Builder()
        .setCodeId(mAdUnitId)
        .setSupportDeepLink(true)
        .setImageAcceptedSize(bannerWidth, bannerHeight)
        .build();

    // The result arrives through onNativeExpressAdLoad or onError on this view.
    adNative.loadBannerExpressAd(mBannerSlot, this);
  }

  private void showBannerAd() {
    try {
      if (mBannerViewAd != null) {
        // Any earlier ad view is cleared first, so when mediation is not ready the banner is left
        // empty rather than showing a stale ad.
        removeAllViews();
        if (!mBannerViewAd.getMediationManager().isReady()) {

          return;
        }
        View bannerView = mBannerViewAd.getExpressAdView();
        if (bannerView != null) {
          addView(bannerView);
          requestLayout();
        } else {
          //load
          loadBannerAd();
        }
      } else {
        //重新load广告
        loadBannerAd();
      }
    } catch (Exception e) {
      //add view error
    }
  }

  /**
   * React Native lays out children through its own UI manager, so views added natively would
   * otherwise keep zero size. This runnable measures and lays them out at the current bounds.
   */
  private final Runnable measureAndLayout = new Runnable() {
    @Override
    public void run() {
      measure(
          MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
      layout(getLeft(), getTop(), getRight(), getBottom());
    }
  };

  @Override
  public void requestLayout() {
    super.requestLayout();
    // The runnable is posted rather than run directly, so the measure happens after this layout
    // request, on the UI thread's queue.
    post(measureAndLayout);
  }

  @Override
  public void onError(int code, String msg) {
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    if (ads == null || ads.size() <= 0) {
      return;
    }
    // Only the first ad in the list is used. A null or empty list returns without any action.
    mBannerViewAd = ads.get(0);

    mBannerViewAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
      @Override
      public void onAdClicked(View view, int type) {
        ElnoToAd.sentEventToJS(mContext.getReactApplicationContext(), "onBannerClicked");
      }

      @Override
      public void onAdShow(View view, int type) {
      }

      @Override
      public void onRenderFail(View view, String msg, int code) {

      }

      @Override
      public void onRenderSuccess(View view, float width, float height) {
        showBannerAd();
      }
    });
    // Rendering is asynchronous. showBannerAd runs from onRenderSuccess once the ad view exists.
    mBannerViewAd.render();
  }

}
