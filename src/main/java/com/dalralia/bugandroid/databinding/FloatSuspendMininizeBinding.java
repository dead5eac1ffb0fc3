/*
 * Binds the single ImageView of the float_suspend_mininize layout, whose root is a
 * ConstraintLayout, and exposes it as minimize. inflate creates the view tree. bind then either
 * wraps the root together with that child or throws a NullPointerException naming the missing id.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class FloatSuspendMininizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView minimize;

  private FloatSuspendMininizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView minimize) {
    this.rootView = rootView;
    this.minimize = minimize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatSuspendMininizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatSuspendMininizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching is done afterwards so that
    // bind receives the ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.float_suspend_mininize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatSuspendMininizeBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing, id names it.
    int id;
    missingId: {
      id = R.id.minimize;
      ImageView minimize = ViewBindings.findChildViewById(rootView, id);
      if (minimize == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FloatSuspendMininizeBinding((ConstraintLayout) rootView, minimize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
