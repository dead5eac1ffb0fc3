// Stand-in for the ad SDK's mediation settings of a request; a placeholder ad is silent and has no
// other networks, so the settings have no effect.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
  public static class Builder {
    public Builder setMuted(boolean muted) {
      return this;
    }

    public Builder setVolume(float volume) {
      return this;
    }

    public Builder setRewardName(String name) {
      return this;
    }

    public Builder setRewardAmount(int amount) {
      return this;
    }

    public Builder setSplashShakeButton(boolean shake) {
      return this;
    }

    public Builder setSplashPreLoad(boolean preLoad) {
      return this;
    }

    public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
      return this;
    }

    public MediationAdSlot build() {
      return new MediationAdSlot();
    }
  }
}
