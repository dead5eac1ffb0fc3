/*
 * Bridges ad loading and showing to JavaScript as the native module "RNElnoToAd". Reward-video and
 * Chaping objects are cached per ad unit id in two maps, so a load followed by a show for the same
 * id reaches the same object. Splash ads get a new object on each call. Both maps live as long as
 * this module instance and are shared by all its calls.
 */
package com.elnoto;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.elnoto.chaping.Chaping;
import com.elnoto.splash.Splash;
import com.elnoto.video.RewardVideo;

import java.util.HashMap;
import java.util.Map;

public class RNElnoToAd  extends ReactContextBaseJavaModule {
  private ReactApplicationContext mContext;
  // One ad object per unit id, so a show finds the ad that an earlier load cached
  private Map<String, RewardVideo> rewardVideos = new HashMap<>();
  private Map<String, Chaping> chapings = new HashMap<>();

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
    RewardVideo rewardVideo = rewardVideo(adId);
    rewardVideo.loadVideoAd();
  }

  @ReactMethod
  public void showVideoAd(String adId) {
    RewardVideo rewardVideo = rewardVideo(adId);
    rewardVideo.showVideoAd();
  }

  @ReactMethod
  public void loadChapingAd(String adId) {
    Chaping chaping = chaping(adId);
    chaping.loadChapingAd();
  }

  @ReactMethod
  public void showChapingAd(String adId) {
    Chaping chaping = chaping(adId);
    chaping.showChapingAd();
  }

  /**
   * Creates and stores the RewardVideo the first time an id is seen, and returns that same
   * instance on later calls. chaping below works the same way over its own map.
   */
  private RewardVideo rewardVideo(String adId) {
    if (!rewardVideos.containsKey(adId)) rewardVideos.put(adId, new RewardVideo(getReactApplicationContext(), adId));
    return rewardVideos.get(adId);
  }

  private Chaping chaping(String adId) {
    if (!chapings.containsKey(adId)) chapings.put(adId, new Chaping(getReactApplicationContext(), adId));
    return chapings.get(adId);
  }

  @ReactMethod
  public void showSplashAd(String adId) {
    // Splash ads are not cached: each call builds and shows a fresh Splash for the id.
    Splash splash = new Splash(getReactApplicationContext(), adId);
    splash.showSplashAd();
  }
}
