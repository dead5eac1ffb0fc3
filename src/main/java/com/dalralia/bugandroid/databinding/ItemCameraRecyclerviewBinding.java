/*
 * Wraps a camera list item whose layout is a single ImageView, so the root and itemImageview are
 * the same view object. inflate builds the view and passes it to bind, which does no id lookups.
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

public final class ItemCameraRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemImageview;

  private ItemCameraRecyclerviewBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemImageview) {
    this.rootView = rootView;
    this.itemImageview = itemImageview;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraRecyclerviewBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, since no lookup runs that would fail first. A
    // null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an ImageView.
    ImageView itemImageview = (ImageView) rootView;

    return new ItemCameraRecyclerviewBinding((ImageView) rootView, itemImageview);
  }
}
