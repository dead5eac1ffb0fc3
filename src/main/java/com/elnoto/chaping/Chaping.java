package com.elnoto.chaping;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.facebook.react.bridge.ReactApplicationContext;
import com.elnoto.ElnoToAd;

import java.util.UUID;

/**
 * Wraps one full-screen ("chaping") ad unit. A load starts as soon as the object is built, and a
 * cached ad is shown only if showChapingAd asked for it, at once when it is already cached. Each
 * close starts the next load.
 */
public class Chaping implements TTAdNative.FullScreenVideoAdListener , TTFullScreenVideoAd.FullScreenVideoAdInteractionListener{
    private static String TAG = "Longmao-chaping";
    private TTAdNative adNative;
    private AdSlot adSlot ;
    private boolean isLoadedAndShow = false;
    private TTFullScreenVideoAd mChapingAd;
    protected ReactApplicationContext mContext;

    private  String mAdUnitId;

    public Chaping(ReactApplicationContext reactContext, String mAdUnitId) {
        mContext = reactContext;
        this.mAdUnitId = mAdUnitId;

        loadChapingAd();
    }
    public void loadChapingAd(){
        // The slot and native loader are built once and then reused. The loader stays tied to
        // whatever activity was current on the first load.
        if(adNative!=null&& adSlot !=null){
            adNative.loadFullScreenVideoAd(adSlot, this);
            return;
        }
         adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setOrientation(1)
                .setUserID(UUID.randomUUID().toString())
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                //是否静音
                                .setMuted(true)
                                .setVolume(0.0f)
                                .setRewardName("积分") //奖励的名称
                                .setRewardAmount(0)  //奖励的数量
                                .build()
                ).build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        adNative = ttAdManager.createAdNative(mContext.getCurrentActivity());
         adNative.loadFullScreenVideoAd(adSlot, this);
    }

    public void showChapingAd() {
        // A cached ad not yet shown is shown now. Otherwise a fresh load starts and the flag makes
        // the next cached callback display the ad; it stays set after onError, so a later
        // successful load still shows.
        if(mChapingAd!=null){
            TTFullScreenVideoAd ad = mChapingAd;
            mChapingAd = null;
            ad.showFullScreenVideoAd(mContext.getCurrentActivity());
            return;
        }
        isLoadedAndShow = true;
        loadChapingAd();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ElnoToAd.sentEventToJS(mContext,"onChapingError");
    }


    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        mChapingAd = ad;
        mChapingAd.setFullScreenVideoAdInteractionListener(this);
        // The flag is cleared before showing, so the preload started in onAdClose caches silently.
        if(isLoadedAndShow){
            isLoadedAndShow=false;
            mChapingAd = null;
            ad.showFullScreenVideoAd(mContext.getCurrentActivity());
        }
    }


    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        ElnoToAd.sentEventToJS(mContext,"onChapingClosed");
        // Preloads the next ad without showing it, since isLoadedAndShow is already false here.
        loadChapingAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {

    }
}
