/*
 * Wraps the switch-over-reading layout, whose LinearLayout root holds a single RecyclerView,
 * rvCaption. inflate builds the view and passes it to bind. bind throws if rvCaption is absent and
 * otherwise returns the binding.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class FragmentSwitchOverReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCaption;

  private FragmentSwitchOverReadingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCaption) {
    this.rootView = rootView;
    this.rvCaption = rvCaption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchOverReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchOverReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is sized with the parent's layout params but is only added to the parent when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_over_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchOverReadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_caption;
      RecyclerView rvCaption = ViewBindings.findChildViewById(rootView, id);
      if (rvCaption == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSwitchOverReadingBinding((LinearLayout) rootView, rvCaption);
    }
    // Reached only when rvCaption was not found; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
