/*
 * Holds direct references to the two buttons and two text views of the common_mini layout, whose
 * root is a LinearLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by id, then either returns a complete binding or throws a
 * NullPointerException naming the first id it could not find. Callers then use the public final
 * fields and getRoot rather than searching the tree again.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class CommonMiniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnStop;

  @NonNull
  public final TextView txtLog;

  @NonNull
  public final TextView txtResult;

  private CommonMiniBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull Button btnStop, @NonNull TextView txtLog, @NonNull TextView txtResult) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnStop = btnStop;
    this.txtLog = txtLog;
    this.txtResult = txtResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout attributes become LayoutParams of the
    // parent's type. Attaching here would make inflate return the parent instead, so bind would
    // search the wrong view and its cast would fail.
    View root = inflater.inflate(R.layout.common_mini, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. The one-argument overload always passes null and false, so it never
    // reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonMiniBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      Button btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.txtLog;
      TextView txtLog = ViewBindings.findChildViewById(rootView, id);
      if (txtLog == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = ViewBindings.findChildViewById(rootView, id);
      if (txtResult == null) {
        break missingId;
      }

      // The cast assumes bind was given a LinearLayout. Any other root type throws a
      // ClassCastException here, even if all four children were found.
      return new CommonMiniBinding((LinearLayout) rootView, btn, btnStop, txtLog, txtResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
