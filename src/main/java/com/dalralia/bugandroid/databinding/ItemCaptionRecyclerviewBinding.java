/*
 * Wraps a caption list item: a FrameLayout root holding three TextViews for content, time and
 * tvSwitch. inflate builds the view and hands it to bind. bind finds the three children by id and
 * returns a binding only if all exist, otherwise it throws.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class ItemCaptionRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCaptionContent;

  @NonNull
  public final TextView tvCaptionTime;

  @NonNull
  public final TextView tvSwitch;

  private ItemCaptionRecyclerviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvCaptionContent, @NonNull TextView tvCaptionTime,
      @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.tvCaptionContent = tvCaptionContent;
    this.tvCaptionTime = tvCaptionTime;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCaptionRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCaptionRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that attaching stays under the caller's control. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_caption_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCaptionRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.tv_caption_content;
      TextView tvCaptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionContent == null) {
        break missingId;
      }

      id = R.id.tv_caption_time;
      TextView tvCaptionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionTime == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ItemCaptionRecyclerviewBinding((FrameLayout) rootView, tvCaptionContent,
          tvCaptionTime, tvSwitch);
    }
    // Example: if tv_caption_content and tv_caption_time are found but tv_switch is not, id still
    // holds tv_switch's id and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
