/*
 * Holds typed references to the float settings screen's views: two ImageView buttons, one
 * RecyclerView, three SeekBars, the RelativeLayout toogle and four TextViews, under a LinearLayout
 * root. Both inflate overloads inflate the layout without attaching it and then call bind. bind
 * finds each child by id in a fixed order and builds the instance only when all eleven exist;
 * otherwise it throws, so no field of a constructed binding is null.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class FragmentFloatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnConstantSpeed;

  @NonNull
  public final ImageView btnSmartPrompt;

  @NonNull
  public final RecyclerView rvColors;

  @NonNull
  public final SeekBar seekbarAlpha;

  @NonNull
  public final SeekBar seekbarScrollSpeed;

  @NonNull
  public final SeekBar seekbarTextisze;

  @NonNull
  public final RelativeLayout toogle;

  @NonNull
  public final TextView tvAlpha;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTextsize;

  private FragmentFloatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnConstantSpeed, @NonNull ImageView btnSmartPrompt,
      @NonNull RecyclerView rvColors, @NonNull SeekBar seekbarAlpha,
      @NonNull SeekBar seekbarScrollSpeed, @NonNull SeekBar seekbarTextisze,
      @NonNull RelativeLayout toogle, @NonNull TextView tvAlpha, @NonNull TextView tvColor,
      @NonNull TextView tvSpeed, @NonNull TextView tvTextsize) {
    this.rootView = rootView;
    this.btnConstantSpeed = btnConstantSpeed;
    this.btnSmartPrompt = btnSmartPrompt;
    this.rvColors = rvColors;
    this.seekbarAlpha = seekbarAlpha;
    this.seekbarScrollSpeed = seekbarScrollSpeed;
    this.seekbarTextisze = seekbarTextisze;
    this.toogle = toogle;
    this.tvAlpha = tvAlpha;
    this.tvColor = tvColor;
    this.tvSpeed = tvSpeed;
    this.tvTextsize = tvTextsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentFloatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root keeps its own layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFloatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.fragment_float_setting, parent, false);
    // Calling this with attachToParent true and a null parent throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFloatSettingBinding bind(@NonNull View rootView) {
    // After a failed lookup, id is left holding the id that could not be found, which the error
    // message then uses.
    int id;
    // Any null result breaks straight to the throw, so later lookups are skipped. For example, a
    // missing rv_colors stops the search before any SeekBar is looked up.
    missingId: {
      id = R.id.btn_constant_speed;
      ImageView btnConstantSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnConstantSpeed == null) {
        break missingId;
      }

      id = R.id.btn_smart_prompt;
      ImageView btnSmartPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnSmartPrompt == null) {
        break missingId;
      }

      id = R.id.rv_colors;
      RecyclerView rvColors = ViewBindings.findChildViewById(rootView, id);
      if (rvColors == null) {
        break missingId;
      }

      id = R.id.seekbar_alpha;
      SeekBar seekbarAlpha = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAlpha == null) {
        break missingId;
      }

      id = R.id.seekbar_scroll_speed;
      SeekBar seekbarScrollSpeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarScrollSpeed == null) {
        break missingId;
      }

      id = R.id.seekbar_textisze;
      SeekBar seekbarTextisze = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextisze == null) {
        break missingId;
      }

      id = R.id.toogle;
      RelativeLayout toogle = ViewBindings.findChildViewById(rootView, id);
      if (toogle == null) {
        break missingId;
      }

      id = R.id.tv_alpha;
      TextView tvAlpha = ViewBindings.findChildViewById(rootView, id);
      if (tvAlpha == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_textsize;
      TextView tvTextsize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextsize == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentFloatSettingBinding((LinearLayout) rootView, btnConstantSpeed,
          btnSmartPrompt, rvColors, seekbarAlpha, seekbarScrollSpeed, seekbarTextisze, toogle,
          tvAlpha, tvColor, tvSpeed, tvTextsize);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
