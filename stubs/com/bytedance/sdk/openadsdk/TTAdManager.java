// Stand-in for the ad SDK's ad manager: hands out loaders and keeps the placeholder ad now on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
  private Runnable shownClose;

  public TTAdNative createAdNative(Context context) {
    return new TTAdNative(context);
  }

  void shown(Runnable close) {
    shownClose = close;
  }

  /** Closes the placeholder ad on screen, in place of the user's tap on its close button. */
  public void closeShownAd() {
    Runnable close = shownClose;
    shownClose = null;
    if (close != null) close.run();
  }
}
