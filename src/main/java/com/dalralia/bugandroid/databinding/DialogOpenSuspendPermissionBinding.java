/*
 * Exposes the three TextViews of the dialog_open_suspend_permission layout, which sit under a
 * RelativeLayout root. inflate builds the views and bind resolves each child by id. bind either
 * returns a complete binding or throws a NullPointerException naming the first id it cannot find.
 * Nothing is cached between calls, so every bind call searches the tree again.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class DialogOpenSuspendPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same id as the ImageView field in DialogOpenMembershipBinding, but here it is read
   * and stored as a TextView.
   */
  @NonNull
  public final TextView suspendPermissionTitle;

  @NonNull
  public final TextView tvOpenSuspendPermission;

  @NonNull
  public final TextView tvPermissionTips;

  private DialogOpenSuspendPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView suspendPermissionTitle, @NonNull TextView tvOpenSuspendPermission,
      @NonNull TextView tvPermissionTips) {
    this.rootView = rootView;
    this.suspendPermissionTitle = suspendPermissionTitle;
    this.tvOpenSuspendPermission = tvOpenSuspendPermission;
    this.tvPermissionTips = tvPermissionTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenSuspendPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no parent-derived LayoutParams, so a caller that
    // adds it to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenSuspendPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_open_suspend_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenSuspendPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    // Only the first missing id in this order is reported. Fixing it and binding again may then
    // expose the next missing one.
    missingId: {
      id = R.id.suspend_permission_title;
      TextView suspendPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suspendPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_suspend_permission;
      TextView tvOpenSuspendPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenSuspendPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      TextView tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      return new DialogOpenSuspendPermissionBinding((RelativeLayout) rootView, suspendPermissionTitle,
          tvOpenSuspendPermission, tvPermissionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
