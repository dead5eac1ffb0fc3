/*
 * Loads a splash ad for one unit as soon as the object is built and, only after showSplashAd has
 * asked, lays the rendered splash view over the current activity's decor view. showSplashAd sets a
 * flag and starts a new load; the render-success callback clears the flag, attaches the view and
 * records it in a list shared by all instances. A close, a failed load or a failed render detaches
 * every recorded view and destroys the held ad, and a close also starts the next load. The slot
 * and the ad loader are built on the first load and reused after that.
 */
package com.elnoto.splash;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.facebook.react.bridge.ReactApplicationContext;
import com.utils.device.ATDeviceHelper;

import java.util.ArrayList;
import java.util.UUID;

public class Splash implements TTAdNative.CSJSplashAdListener,
        CSJSplashAd.SplashAdListener {
    /**
     * Timeout in milliseconds, passed to every loadSplashAd request.
     */
    private static final int AD_TIME_OUT = 5000;
    /**
     * Static, so every Splash instance shares it: removeSplashAd on any instance detaches views
     * that any instance added.
     */
    private static ArrayList<View> subViews = new ArrayList<>();
    private TTAdNative adNative;
    private AdSlot adSlot ;
    /**
     * Set by showSplashAd and cleared by the next render success; a failed load leaves it set, so
     * a later successful render still shows.
     */
    private boolean isLoadedAndShow = false;
    protected ReactApplicationContext mContext;
    private String mAdUnitId;
    /**
     * Most recently rendered ad, destroyed through its mediation manager and nulled in
     * removeSplashAd.
     */
    private CSJSplashAd mSplashAd;

    public Splash(ReactApplicationContext reactContext, String adUnitId) {
        mContext = reactContext;
        mAdUnitId = adUnitId;
        loadSplashAd();
    }
    public  void loadSplashAd(){
        String mAppId = "YOUR_APP_ID";
        String mUnionId = "YOUR_UNIT_ID";

        // Built on every call but read only when adSlot is first built below.
        MediationSplashRequestInfo mediationSplashRequestInfo = new MediationSplashRequestInfo(
                "pangle",
                mAppId,
                mUnionId,
                ""){
        };

        // Later loads reuse the slot and loader from the first call, so the screen size and the
        // random user ID are fixed at that point.
        if(adNative!=null&& adSlot !=null){
            adNative.loadSplashAd(adSlot, this, AD_TIME_OUT);
            return;
        }
         adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setImageAcceptedSize(ATDeviceHelper.getScreenWidthInPx(mContext), ATDeviceHelper.getScreenHeightInPx(mContext))
                .setOrientation(1)
                .setUserID(UUID.randomUUID().toString())
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        //是否静音
                        .setMuted(true)
                        .setVolume(0.0f)
                        .setSplashShakeButton(true)
                        .setSplashPreLoad(true)
                        .setMediationSplashRequestInfo(mediationSplashRequestInfo)
                        .build())
                .build();

        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        // The loader stays bound to whichever activity was current on the first load.
        adNative = ttAdManager.createAdNative(mContext.getCurrentActivity());
        adNative.loadSplashAd( adSlot, this,AD_TIME_OUT);
    }

    /**
     * Returns the current activity's decor view, or null when no activity is current or it has no
     * window.
     */
    public ViewGroup viewGroupForPresentingInterstitial() {
        Window mWindow = mContext.getCurrentActivity() != null ? mContext.getCurrentActivity().getWindow() : null;
        return mWindow != null ? (ViewGroup)mWindow.getDecorView() : null;
    }
    /**
     * 展示
     */
    public void showSplashAd() {
        // No cached ad is checked here; every call requests a new ad, and the next render success
        // shows it.
        isLoadedAndShow = true;
        loadSplashAd();
    }
    private void removeSplashAd(){
        for (int i = 0; i < subViews.size(); i++) {
            View subView = subViews.get(i);
            // A view that is already detached has a null parent and is skipped, so running the
            // removal twice does no harm.
            ViewGroup parent = (ViewGroup)subView.getParent();
            if(parent!=null)
            {
                parent.removeView(subView);
            }
        }
        // Cleared after the loop so the shared list does not keep views from earlier shows.
        subViews.clear();
        if (mSplashAd != null) {
            if (mSplashAd.getMediationManager() != null) {
                // The manager may be null, so destroy runs only when it exists.
                mSplashAd.getMediationManager().destroy();
            }
        }
        mSplashAd = null;
    }

    @Override
    public void onSplashLoadSuccess() {
        Log.e("Longmao-splash", "onSplashLoadSuccess");
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        removeSplashAd();
        Log.e("Longmao-splash", "onSplashLoadFail" + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
    }
    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        Log.e("Longmao-splash", "onSplashRenderSuccess");
        mSplashAd = csjSplashAd;
        if(mSplashAd==null){
            return;
        }
        // Registered before the view is attached so that close, show and click callbacks reach
        // this object.
        mSplashAd.setSplashAdListener(this);
        if(isLoadedAndShow){
            // The flag is cleared before the window check: with no current window nothing is
            // shown, and a later showSplashAd must request again.
            isLoadedAndShow=false;
            ViewGroup viewGroup = this.viewGroupForPresentingInterstitial();

             if(mSplashAd!=null&&viewGroup!=null){
                 View splashView = mSplashAd.getSplashView();
                 // Recorded before it is attached so removeSplashAd can detach it later.
                 subViews.add(splashView);
                 //把SplashView 添加到ViewGroup中
                viewGroup.addView(splashView);
             }
        }
    }


    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        Log.e("Longmao-splash", "onSplashRenderFail" + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
        removeSplashAd();
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        Log.e("Longmao-splash", "onSplashAdShow");
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        Log.e("Longmao-splash", "onSplashAdClick");
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        Log.e("Longmao-splash", "onSplashAdClose");
        removeSplashAd();
        // With the flag now false, this reload only stores the rendered ad in mSplashAd and does
        // not show it.
        loadSplashAd();
    }
}
