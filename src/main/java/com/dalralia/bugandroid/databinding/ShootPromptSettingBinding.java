/*
 * Holds typed references to the views of the shoot_prompt_setting layout. inflate builds the
 * layout and passes its root to bind, which finds each required child by id and throws as soon as
 * one is absent. The constructor is private, so every instance comes from bind, and its fields are
 * set once.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

/**
 * The root is a LinearLayout holding a close image, three seek bars and three text views, as bind
 * casts and looks them up.
 */
public final class ShootPromptSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SeekBar seekbarAdjustLeftRight;

  @NonNull
  public final SeekBar seekbarAdjustTop;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final TextView tvAdjust2;

  @NonNull
  public final TextView tvAdjust3;

  @NonNull
  public final TextView tvAlpha;

  /**
   * Receives views that bind has already null-checked; it does no lookups itself.
   */
  private ShootPromptSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull SeekBar seekbarAdjustLeftRight, @NonNull SeekBar seekbarAdjustTop,
      @NonNull SeekBar seekbarAlpha, @NonNull TextView tvAdjust2, @NonNull TextView tvAdjust3,
      @NonNull TextView tvAlpha) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.seekbarAdjustLeftRight = seekbarAdjustLeftRight;
    this.seekbarAdjustTop = seekbarAdjustTop;
    this.seekbarAlpha = seekbarAlpha;
    this.tvAdjust2 = tvAdjust2;
    this.tvAdjust3 = tvAdjust3;
    this.tvAlpha = tvAlpha;
  }

  /**
   * The same top view that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShootPromptSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShootPromptSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when asked to attach, so the result is the layout's own root
    // rather than the parent. The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.shoot_prompt_setting, parent, false);
    if (attachToParent) {
      // Attaching needs a parent; a true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShootPromptSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seekbar_adjust_left_right;
      SeekBar seekbarAdjustLeftRight = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAdjustLeftRight == null) {
        break missingId;
      }

      id = R.id.seekbar_adjust_top;
      SeekBar seekbarAdjustTop = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAdjustTop == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.tv_adjust2;
      TextView tvAdjust2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust2 == null) {
        break missingId;
      }

      id = R.id.tv_adjust3;
      TextView tvAdjust3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust3 == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ShootPromptSettingBinding((LinearLayout) rootView, ivClose, seekbarAdjustLeftRight,
          seekbarAdjustTop, seekbarAlpha, tvAdjust2, tvAdjust3, tvAlpha);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, it holds
    // R.id.seekbar_alpha when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
