/*
 * Loads and plays reward videos for one unit, reporting to JavaScript through
 * ElnoToAd.sentEventToJS. The same object receives both the load callbacks and the playback
 * callbacks, and they share two fields: the cached ad and the flag that asks for it to be shown.
 * Load and playback errors both send "onVideoError", and a close sends "onVideoAdClosed". The slot
 * and loader are built on the first load and reused by every later one.
 */
package com.elnoto.video;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.facebook.react.bridge.ReactApplicationContext;
import com.elnoto.ElnoToAd;

import java.util.UUID;

/**
 * Wraps one reward video unit. It loads on construction, shows a cached ad only after showVideoAd
 * (at once when it is already cached), and reloads after each close.
 */
public class RewardVideo implements TTAdNative.RewardVideoAdListener , TTRewardVideoAd.RewardAdInteractionListener{
    private String TAG = "Longmao--RewardVideo" ;
    private TTAdNative adNative;
    private AdSlot adSlot ;
    /**
     * Set when showVideoAd finds no cached video; cleared only when a cached video is shown.
     */
    private boolean isLoadedAndShow = false;
    /**
     * Holds at most one cached video that has not been shown; it is nulled before each show, so
     * the same ad is never shown twice.
     */
    private TTRewardVideoAd mVideoAd;
   protected ReactApplicationContext mContext;

   private  String mAdUnitId;

    public RewardVideo(ReactApplicationContext reactContext, String mAdUnitId){
        mContext = reactContext;
        this.mAdUnitId = mAdUnitId;
        loadVideoAd();
    }
    public void loadVideoAd(){
        // Later loads reuse the slot from the first call, so its random user ID stays fixed for
        // this instance.
        if(adNative!=null&& adSlot !=null){
            adNative.loadRewardVideoAd(adSlot ,this);
            return;
        }
        adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setOrientation(1)
                .setUserID(UUID.randomUUID().toString())
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMuted(true)//是否静音
                                .setVolume(0.0f)
                                .setRewardName("积分") //奖励的名称
                                .setRewardAmount(0)  //奖励的数量
                                .build()
                ).build();
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The loader stays bound to whichever activity was current on the first load.
        adNative = ttAdManager.createAdNative(mContext.getCurrentActivity());
        adNative.loadRewardVideoAd( adSlot,this);
    }


    /**
     * 展示
     */
    public void showVideoAd() {
        // A cached video not yet shown is shown now. Otherwise a fresh load starts and the flag
        // makes the next cached callback display it; it stays set after onError.
        if(mVideoAd!=null){
            TTRewardVideoAd ad = mVideoAd;
            mVideoAd = null;
            ad.showRewardVideoAd(mContext.getCurrentActivity());
            return;
        }
        isLoadedAndShow = true;
        loadVideoAd();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.e(TAG, "onError load fail: errCode: "+errorCode+", errMsg: "+errorMsg);

        // Load failures and playback failures send the same event name, so JavaScript cannot tell
        // them apart.
        ElnoToAd.sentEventToJS(mContext,"onVideoError");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        mVideoAd = ad;
        // Registered before any show, so close and error callbacks from playback reach this
        // object.
        mVideoAd.setRewardAdInteractionListener(this);
        if(isLoadedAndShow ){
            isLoadedAndShow =false;
            // Cleared so that this video, shown now, is not shown again by a later showVideoAd.
            mVideoAd = null;
            ad.showRewardVideoAd(mContext.getCurrentActivity());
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
        ElnoToAd.sentEventToJS(mContext,"onVideoAdClosed");
        // Preloads right after a close, so the next showVideoAd can usually play a cached video at
        // once.
        loadVideoAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        // No new load starts here; mVideoAd was already cleared at show time, so the next
        // showVideoAd loads on demand.
        ElnoToAd.sentEventToJS(mContext,"onVideoError");
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {

    }

    @Override
    public void onRewardArrived(boolean verify, int type, Bundle extra) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
