// Stand-in for the ad SDK's ad loader: answers each load on the main thread with a placeholder ad
// through the listener's callbacks in order, or with an error when the slot has no code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * No load fails here except for an empty code id; the real SDK fetches ads over the network and
 * can also report errors when the connection fails or no ad fills the slot.
 */
public class TTAdNative {
  private static final int NO_CODE_ID = 1;
  private static final String NO_CODE_ID_MSG = "ad slot has no code id";
  private final Context context;

  TTAdNative(Context context) {
    this.context = context;
  }

  public interface RewardVideoAdListener {
    void onError(int code, String msg);
    void onRewardVideoAdLoad(TTRewardVideoAd ad);
    void onRewardVideoCached();
    void onRewardVideoCached(TTRewardVideoAd ad);
  }

  public interface FullScreenVideoAdListener {
    void onError(int code, String msg);
    void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    void onFullScreenVideoCached();
    void onFullScreenVideoCached(TTFullScreenVideoAd ad);
  }

  public interface NativeExpressAdListener {
    void onError(int code, String msg);
    void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
  }

  public interface CSJSplashAdListener {
    void onSplashLoadSuccess();
    void onSplashLoadFail(CSJAdError error);
    void onSplashRenderSuccess(CSJSplashAd ad);
    void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
  }

  public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
    answer(slot, () -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG), () -> {
      TTRewardVideoAd ad = new TTRewardVideoAd();
      listener.onRewardVideoAdLoad(ad);
      listener.onRewardVideoCached();
      listener.onRewardVideoCached(ad);
    });
  }

  public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
    answer(slot, () -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG), () -> {
      TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
      listener.onFullScreenVideoAdLoad(ad);
      listener.onFullScreenVideoCached();
      listener.onFullScreenVideoCached(ad);
    });
  }

  public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    answer(slot, () -> listener.onError(NO_CODE_ID, NO_CODE_ID_MSG), () -> listener.onNativeExpressAdLoad(
        Collections.singletonList(new TTNativeExpressAd(context, slot.width, slot.height))));
  }

  /** The placeholder needs no network, so the timeout is never reached. */
  public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
    answer(slot, () -> listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, NO_CODE_ID_MSG)), () -> {
      listener.onSplashLoadSuccess();
      listener.onSplashRenderSuccess(new CSJSplashAd(context));
    });
  }

  private static void answer(AdSlot slot, Runnable fail, Runnable load) {
    new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(slot.codeId) ? fail : load);
  }
}
