/*
 * Gives typed access to the shoot_text_setting layout's close image, text-color list, two seek
 * bars and their labels. inflate inflates the layout and hands the root to bind. bind walks the
 * six ids in order and either builds the binding or throws, naming the first missing id. Nothing
 * here sets listeners or values; callers do that through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class ShootTextSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView rvTextcolors;

  @NonNull
  public final SeekBar seekbarPlayspeed;

  @NonNull
  public final SeekBar seekbarTextsize;

  @NonNull
  public final TextView tvPlayspeed;

  @NonNull
  public final TextView tvTextsize;

  /**
   * Private, so bind is the only way in and every field is non-null.
   */
  private ShootTextSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvTextcolors, @NonNull SeekBar seekbarPlayspeed,
      @NonNull SeekBar seekbarTextsize, @NonNull TextView tvPlayspeed,
      @NonNull TextView tvTextsize) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvTextcolors = rvTextcolors;
    this.seekbarPlayspeed = seekbarPlayspeed;
    this.seekbarTextsize = seekbarTextsize;
    this.tvPlayspeed = tvPlayspeed;
    this.tvTextsize = tvTextsize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShootTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShootTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent produce the root's layout params without adding
    // the root yet.
    View root = inflater.inflate(R.layout.shoot_text_setting, parent, false);
    if (attachToParent) {
      // Added only on request, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShootTextSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_textcolors;
      // findChildViewById searches under the root, so the view need not be a direct child.
      RecyclerView rvTextcolors = ViewBindings.findChildViewById(rootView, id);
      if (rvTextcolors == null) {
        break missingId;
      }

      id = R.id.seekbar_playspeed;
      SeekBar seekbarPlayspeed = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPlayspeed == null) {
        break missingId;
      }

      id = R.id.seekbar_textsize;
      SeekBar seekbarTextsize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTextsize == null) {
        break missingId;
      }

      id = R.id.tv_playspeed;
      TextView tvPlayspeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayspeed == null) {
        break missingId;
      }

      id = R.id.tv_textsize;
      TextView tvTextsize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextsize == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException instead of
      // the missing-view error.
      return new ShootTextSettingBinding((LinearLayout) rootView, ivClose, rvTextcolors,
          seekbarPlayspeed, seekbarTextsize, tvPlayspeed, tvTextsize);
    }
    // Runs only after a break out of missingId, with id set to the absent view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
