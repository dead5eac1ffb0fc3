// Stand-in for the ad SDK's express (banner) ad: a placeholder of the requested size (one solid colour with
// 广告 on it); render reports success, attaching the view reports it shown, a click on it reports the click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * render always succeeds one main-thread turn later, with the size given to the slot; the real
 * express ad renders a template and can report onRenderFail, which this placeholder never calls.
 */
public class TTNativeExpressAd {
  private final TextView view;
  private final int width;
  private final int height;
  private ExpressAdInteractionListener listener;
  private boolean rendered;

  public interface ExpressAdInteractionListener {
    void onAdClicked(View view, int type);
    void onAdShow(View view, int type);
    void onRenderFail(View view, String msg, int code);
    void onRenderSuccess(View view, float width, float height);
  }

  public class MediationManager {
    public boolean isReady() {
      return rendered;
    }
  }

  TTNativeExpressAd(Context context, int width, int height) {
    this.width = width;
    this.height = height;
    view = new TextView(context);
    view.setText("广告");
    view.setTextColor(Color.WHITE);
    view.setGravity(Gravity.CENTER);
    view.setBackgroundColor(0xFFFF9800);
    view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
    view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override
      public void onViewAttachedToWindow(View v) {
        listener.onAdShow(v, 0);
      }

      @Override
      public void onViewDetachedFromWindow(View v) {
      }
    });
  }

  public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
    this.listener = listener;
  }

  public void render() {
    new Handler(Looper.getMainLooper()).post(() -> {
      rendered = true;
      listener.onRenderSuccess(view, width, height);
    });
  }

  public View getExpressAdView() {
    return rendered ? view : null;
  }

  public MediationManager getMediationManager() {
    return new MediationManager();
  }
}
