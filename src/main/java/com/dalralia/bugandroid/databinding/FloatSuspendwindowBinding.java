/*
 * Exposes twenty-one views of the float_suspendwindow layout as typed public final fields on the
 * data-binding runtime. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and every bind overload ends in ViewDataBinding.bind. The runtime uses that id to
 * create the concrete subclass that fills the fields through the protected constructor. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). Several fields use
 * widget classes from com.dalralia.tici.widget, so the views in the layout must be of those
 * classes for the fields to be filled.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralia.bugandroid.R;
import com.dalralia.tici.widget.CustomRecyclerView;
import com.dalralia.tici.widget.FrameView;
import com.dalralia.tici.widget.MirrorTextView;
import com.dalralia.tici.widget.ScaleImage;

public abstract class FloatSuspendwindowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomControl;

  @NonNull
  public final RelativeLayout clFloatContainer;

  @NonNull
  public final FrameLayout clFloatRootview;

  @NonNull
  public final FrameView frameview;

  @NonNull
  public final GridLayout gridlayoutControl;

  @NonNull
  public final ImageView ivCheckMoudle;

  @NonNull
  public final ImageView ivFloatCamera;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ScaleImage ivFloatDrag;

  @NonNull
  public final ImageView ivFloatEye;

  @NonNull
  public final ImageView ivFloatHorizontal;

  @NonNull
  public final ImageView ivFloatPlayPause;

  @NonNull
  public final ImageView ivFloatRestart;

  @NonNull
  public final ImageView ivFloatSetting;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final NestedScrollView nestedscrollview;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View readingAreaView;

  @NonNull
  public final ImageView referenceline;

  @NonNull
  public final CustomRecyclerView rvCamera;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final MirrorTextView tvText;

  /**
   * The views arrive in alphabetical field order. Many parameters share a type, such as the nine
   * ImageViews, so passing two in swapped order would still compile but would store the wrong view
   * in each field.
   */
  protected FloatSuspendwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomControl, RelativeLayout clFloatContainer, FrameLayout clFloatRootview,
      FrameView frameview, GridLayout gridlayoutControl, ImageView ivCheckMoudle,
      ImageView ivFloatCamera, ImageView ivFloatClose, ScaleImage ivFloatDrag,
      ImageView ivFloatEye, ImageView ivFloatHorizontal, ImageView ivFloatPlayPause,
      ImageView ivFloatRestart, ImageView ivFloatSetting, LinearLayout layoutContent,
      NestedScrollView nestedscrollview, View readingAreaView, ImageView referenceline,
      CustomRecyclerView rvCamera, TextView tvCountdown, MirrorTextView tvText) {
    // The superclass receives the component, root and observed-field count before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControl = bottomControl;
    this.clFloatContainer = clFloatContainer;
    this.clFloatRootview = clFloatRootview;
    this.frameview = frameview;
    this.gridlayoutControl = gridlayoutControl;
    this.ivCheckMoudle = ivCheckMoudle;
    this.ivFloatCamera = ivFloatCamera;
    this.ivFloatClose = ivFloatClose;
    this.ivFloatDrag = ivFloatDrag;
    this.ivFloatEye = ivFloatEye;
    this.ivFloatHorizontal = ivFloatHorizontal;
    this.ivFloatPlayPause = ivFloatPlayPause;
    this.ivFloatRestart = ivFloatRestart;
    this.ivFloatSetting = ivFloatSetting;
    this.layoutContent = layoutContent;
    this.nestedscrollview = nestedscrollview;
    this.readingAreaView = readingAreaView;
    this.referenceline = referenceline;
    this.rvCamera = rvCamera;
    this.tvCountdown = tvCountdown;
    this.tvText = tvText;
  }

  @NonNull
  public static FloatSuspendwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component, avoiding the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatSuspendwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatSuspendwindowBinding>inflateInternal(inflater, R.layout.float_suspendwindow, root, attachToRoot, component);
  }

  @NonNull
  public static FloatSuspendwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is responsible for placing the
    // returned root and giving it LayoutParams.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatSuspendwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FloatSuspendwindowBinding>inflateInternal(inflater, R.layout.float_suspendwindow, null, false, component);
  }

  /**
   * Binds an already inflated view. The view must come from float_suspendwindow, because the
   * layout id passed on is what selects the binding class.
   */
  public static FloatSuspendwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatSuspendwindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FloatSuspendwindowBinding)bind(component, view, R.layout.float_suspendwindow);
  }
}
