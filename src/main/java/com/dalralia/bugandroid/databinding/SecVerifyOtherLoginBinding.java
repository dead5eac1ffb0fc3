/*
 * Holds typed references to four views of R.layout.sec_verify_other_login under a RelativeLayout
 * root: two TextViews, an ImageButton and a LinearLayout. Both inflate overloads build the tree
 * and pass it to bind, which looks up each view by id and throws if any is absent.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class SecVerifyOtherLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactService;

  @NonNull
  public final ImageButton otherLoginTypeWechat;

  @NonNull
  public final LinearLayout otherLoginView;

  @NonNull
  public final TextView titleTextView;

  private SecVerifyOtherLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactService, @NonNull ImageButton otherLoginTypeWechat,
      @NonNull LinearLayout otherLoginView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.contactService = contactService;
    this.otherLoginTypeWechat = otherLoginTypeWechat;
    this.otherLoginView = otherLoginView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecVerifyOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecVerifyOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. Attaching happens below with addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.sec_verify_other_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecVerifyOtherLoginBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block by break keeps the id of the first absent
    // view. Lookups run in the order contact_service, other_login_type_wechat, other_login_view,
    // titleTextView.
    missingId: {
      id = R.id.contact_service;
      TextView contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.other_login_type_wechat;
      ImageButton otherLoginTypeWechat = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginTypeWechat == null) {
        break missingId;
      }

      id = R.id.other_login_view;
      LinearLayout otherLoginView = ViewBindings.findChildViewById(rootView, id);
      if (otherLoginView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All four views were found by this point; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new SecVerifyOtherLoginBinding((RelativeLayout) rootView, contactService,
          otherLoginTypeWechat, otherLoginView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource. For example, a layout without other_login_view fails after
    // two successful lookups and reports that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
