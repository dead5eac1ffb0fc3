/*
 * Wraps a custom-color item whose whole layout is one ImageView, so itemCustomColor and the root
 * refer to the same object. bind only checks for null and casts; it looks up no ids.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalralia.bugandroid.R;

public final class ItemColorCustomBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemCustomColor;

  private ItemColorCustomBinding(@NonNull ImageView rootView, @NonNull ImageView itemCustomColor) {
    this.rootView = rootView;
    this.itemCustomColor = itemCustomColor;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; the view is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_color_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorCustomBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, because no lookup would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    ImageView itemCustomColor = (ImageView) rootView;

    return new ItemColorCustomBinding((ImageView) rootView, itemCustomColor);
  }
}
