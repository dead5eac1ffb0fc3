// Stand-in for the ad SDK's ad request: keeps the code id and the accepted image size; the other
// settings have no effect on a placeholder ad.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
  String codeId;
  int width;
  int height;

  public static class Builder {
    private final AdSlot slot = new AdSlot();

    public Builder setCodeId(String codeId) {
      slot.codeId = codeId;
      return this;
    }

    public Builder setImageAcceptedSize(int width, int height) {
      slot.width = width;
      slot.height = height;
      return this;
    }

    public Builder setSupportDeepLink(boolean support) {
      return this;
    }

    public Builder setOrientation(int orientation) {
      return this;
    }

    public Builder setUserID(String userId) {
      return this;
    }

    public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
      return this;
    }

    public AdSlot build() {
      return slot;
    }
  }
}
