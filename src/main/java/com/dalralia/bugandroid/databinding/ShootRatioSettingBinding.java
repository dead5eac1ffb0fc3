/*
 * Binds the shoot_ratio_setting layout. inflate creates the view tree, and bind resolves its close
 * image and five ratio images by id, returning a binding only when all six are present. Fields are
 * final and filled once by the private constructor, so callers read them directly.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class ShootRatioSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ratio11;

  @NonNull
  public final ImageView ratio169;

  @NonNull
  public final ImageView ratio34;

  @NonNull
  public final ImageView ratio916;

  @NonNull
  public final ImageView ratioFull;

  /**
   * Only bind calls this, after each view has passed its null check.
   */
  private ShootRatioSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ratio11, @NonNull ImageView ratio169, @NonNull ImageView ratio34,
      @NonNull ImageView ratio916, @NonNull ImageView ratioFull) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ratio11 = ratio11;
    this.ratio169 = ratio169;
    this.ratio34 = ratio34;
    this.ratio916 = ratio916;
    this.ratioFull = ratioFull;
  }

  /**
   * The top view that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShootRatioSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a parentless, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShootRatioSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind always gets the layout's own top
    // view.
    View root = inflater.inflate(R.layout.shoot_ratio_setting, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShootRatioSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      // Lookups run in field order, and the first null jumps past the return to the error path.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ratio_11;
      ImageView ratio11 = ViewBindings.findChildViewById(rootView, id);
      if (ratio11 == null) {
        break missingId;
      }

      id = R.id.ratio_169;
      ImageView ratio169 = ViewBindings.findChildViewById(rootView, id);
      if (ratio169 == null) {
        break missingId;
      }

      id = R.id.ratio_34;
      ImageView ratio34 = ViewBindings.findChildViewById(rootView, id);
      if (ratio34 == null) {
        break missingId;
      }

      id = R.id.ratio_916;
      ImageView ratio916 = ViewBindings.findChildViewById(rootView, id);
      if (ratio916 == null) {
        break missingId;
      }

      id = R.id.ratio_full;
      ImageView ratioFull = ViewBindings.findChildViewById(rootView, id);
      if (ratioFull == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ShootRatioSettingBinding((LinearLayout) rootView, ivClose, ratio11, ratio169,
          ratio34, ratio916, ratioFull);
    }
    // getResourceName turns the failing id into its full name, for example <package>:id/ratio_34,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
