/*
 * Binds the dialog_audio_permission layout to public final fields: a RelativeLayout root holding a
 * close image, four text views and a nested RelativeLayout. inflate builds the tree from the
 * layout resource and hands its root to bind. bind looks up the six children in a fixed order. It
 * either builds the binding or throws a NullPointerException carrying the resource name of the
 * first id not found. The instance keeps no state beyond these view references.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;

public final class DialogAudioPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  @NonNull
  public final TextView suspendPermissionTitle;

  @NonNull
  public final TextView tvAudioPermission;

  @NonNull
  public final TextView tvAudioTips;

  @NonNull
  public final TextView tvPermissionOpen;

  /**
   * Typed as a RelativeLayout, not a TextView, because bind reads tv_permission_tips as a
   * RelativeLayout. Changing the element type means changing this field and that lookup together.
   */
  @NonNull
  public final RelativeLayout tvPermissionTips;

  private DialogAudioPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogClose, @NonNull TextView suspendPermissionTitle,
      @NonNull TextView tvAudioPermission, @NonNull TextView tvAudioTips,
      @NonNull TextView tvPermissionOpen, @NonNull RelativeLayout tvPermissionTips) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.suspendPermissionTitle = suspendPermissionTitle;
    this.tvAudioPermission = tvAudioPermission;
    this.tvAudioTips = tvAudioTips;
    this.tvPermissionOpen = tvPermissionOpen;
    this.tvPermissionTips = tvPermissionTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root's layout attributes resolve against the
    // parent's LayoutParams type. The attach is done separately below, so bind always receives the
    // inflated RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.dialog_audio_permission, parent, false);
    // attachToParent true requires a non-null parent; the one-argument inflate avoids this by
    // passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPermissionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, id names it.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, with
    // both dialog_close and tv_audio_tips absent, only dialog_close appears in the exception
    // message.
    missingId: {
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.suspend_permission_title;
      TextView suspendPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (suspendPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tv_audio_permission;
      TextView tvAudioPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioPermission == null) {
        break missingId;
      }

      id = R.id.tv_audio_tips;
      TextView tvAudioTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTips == null) {
        break missingId;
      }

      id = R.id.tv_permission_open;
      TextView tvPermissionOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionOpen == null) {
        break missingId;
      }

      id = R.id.tv_permission_tips;
      RelativeLayout tvPermissionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTips == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout. Otherwise a
      // ClassCastException is thrown here, after all six children have been found.
      return new DialogAudioPermissionBinding((RelativeLayout) rootView, dialogClose,
          suspendPermissionTitle, tvAudioPermission, tvAudioTips, tvPermissionOpen,
          tvPermissionTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
