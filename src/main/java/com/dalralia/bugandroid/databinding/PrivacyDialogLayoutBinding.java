/*
 * Holds typed references to the four TextViews of the privacy dialog layout under a
 * ConstraintLayout root. Both inflate overloads build the view tree from
 * R.layout.privacy_dialog_layout and pass it to bind, which finds each view by id and returns the
 * holder. Callers then use the public fields and getRoot.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class PrivacyDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyPolicyAgree;

  @NonNull
  public final TextView privacyPolicyContent;

  @NonNull
  public final TextView privacyPolicyNotnow;

  @NonNull
  public final TextView privacyPolicyTitle;

  private PrivacyDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView privacyPolicyAgree, @NonNull TextView privacyPolicyContent,
      @NonNull TextView privacyPolicyNotnow, @NonNull TextView privacyPolicyTitle) {
    this.rootView = rootView;
    this.privacyPolicyAgree = privacyPolicyAgree;
    this.privacyPolicyContent = privacyPolicyContent;
    this.privacyPolicyNotnow = privacyPolicyNotnow;
    this.privacyPolicyTitle = privacyPolicyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. When attachToParent is true the root is added afterwards,
    // so parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.privacy_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break keeps the id of the first view not found. The views
    // are checked in the order agree, content, notnow, title.
    missingId: {
      id = R.id.privacy_policy_agree;
      TextView privacyPolicyAgree = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_policy_content;
      TextView privacyPolicyContent = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContent == null) {
        break missingId;
      }

      id = R.id.privacy_policy_notnow;
      TextView privacyPolicyNotnow = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyNotnow == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title;
      TextView privacyPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitle == null) {
        break missingId;
      }

      // Reached only when all four views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PrivacyDialogLayoutBinding((ConstraintLayout) rootView, privacyPolicyAgree,
          privacyPolicyContent, privacyPolicyNotnow, privacyPolicyTitle);
    }
    // For example, a layout lacking only the title view fails after three successful lookups, and
    // the message carries the title id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
