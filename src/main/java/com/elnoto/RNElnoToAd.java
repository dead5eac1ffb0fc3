package com.elnoto;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elnoto.chaping.Chaping;
import com.elnoto.splash.Splash;
import com.elnoto.video.RewardVideo;

public class RNElnoToAd  extends ReactContextBaseJavaModule {
  private ReactApplicationContext mContext;

  public RNElnoToAd(ReactApplicationContext context) {
    super(context);
    mContext = context;
  }

  @Override
  public String getName() {
    return "RNElnoToAd";
  }

  @ReactMethod
  public void loadVideoAd(String adId) {
    RewardVideo rewardVideo = new RewardVideo(getReactApplicationContext(), adId);
    rewardVideo.loadVideoAd();
  }

  @ReactMethod
  public void showVideoAd(String adId) {
    RewardVideo rewardVideo = new RewardVideo(getReactApplicationContext(), adId);
    rewardVideo.showVideoAd();
  }

  @ReactMethod
  public void loadChapingAd(String adId) {
    Chaping chaping = new Chaping(getReactApplicationContext(), adId);
    chaping.loadChapingAd();
  }

  @ReactMethod
  public void showChapingAd(String adId) {
    Chaping chaping = new Chaping(getReactApplicationContext(), adId);
    chaping.showChapingAd();
  }

  @ReactMethod
  public void showSplashAd(String adId) {
    Splash splash = new Splash(getReactApplicationContext(), adId);
    splash.showSplashAd();
  }
}
