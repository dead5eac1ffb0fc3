/*
 * Wraps a color list item: a RelativeLayout root holding a RadiuImageView color block and the
 * ivColorChecked ImageView. inflate inflates the layout without attaching and then calls bind.
 * bind finds both children by id and builds the binding only when both are present, otherwise it
 * throws.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;
import com.dalralia.tici.widget.RadiuImageView;

public final class ItemColorRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiuImageView itemBlockcolor;

  @NonNull
  public final ImageView ivColorChecked;

  private ItemColorRecyclerviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiuImageView itemBlockcolor, @NonNull ImageView ivColorChecked) {
    this.rootView = rootView;
    this.itemBlockcolor = itemBlockcolor;
    this.ivColorChecked = ivColorChecked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every binding built by inflate passes through the same lookups as a direct bind call.
    return bind(root);
  }

  @NonNull
  public static ItemColorRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is generic, so the result is cast to RadiuImageView at assignment. A view of
      // another type under this id throws ClassCastException.
      id = R.id.item_blockcolor;
      RadiuImageView itemBlockcolor = ViewBindings.findChildViewById(rootView, id);
      if (itemBlockcolor == null) {
        break missingId;
      }

      // Checked only after item_blockcolor was found, so a layout missing both views reports
      // item_blockcolor.
      id = R.id.iv_color_checked;
      ImageView ivColorChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivColorChecked == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemColorRecyclerviewBinding((RelativeLayout) rootView, itemBlockcolor,
          ivColorChecked);
    }
    // The message gives the missing view's name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
