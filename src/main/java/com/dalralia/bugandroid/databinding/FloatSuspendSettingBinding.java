/*
 * Declares the typed fields of the float_suspend_setting layout on top of the data-binding
 * runtime, rather than the per-view lookup used by the ViewBinding classes. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The runtime therefore constructs the concrete subclass, such as
 * FloatSuspendSettingBindingImpl, which fills these fields. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent().
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralia.bugandroid.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public abstract class FloatSuspendSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout framelayout;

  @NonNull
  public final ImageView ivSettingClose;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TabItem tabitem1;

  @NonNull
  public final TabItem tabitem2;

  @NonNull
  public final TabItem tabitem3;

  @NonNull
  public final RelativeLayout topContent;

  /**
   * Subclasses pass in the views they have already located. _localFieldCount goes straight to
   * ViewDataBinding; FloatSuspendSettingBindingImpl passes 0 because it observes no fields.
   */
  protected FloatSuspendSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framelayout, ImageView ivSettingClose, TabLayout tabLayout, TabItem tabitem1,
      TabItem tabitem2, TabItem tabitem3, RelativeLayout topContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayout = framelayout;
    this.ivSettingClose = ivSettingClose;
    this.tabLayout = tabLayout;
    this.tabitem1 = tabitem1;
    this.tabitem2 = tabitem2;
    this.tabitem3 = tabitem3;
    this.topContent = topContent;
  }

  @NonNull
  public static FloatSuspendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This matches the four-argument form with the default component, without using the deprecated
    // overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatSuspendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FloatSuspendSettingBinding>inflateInternal(inflater, R.layout.float_suspend_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FloatSuspendSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FloatSuspendSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach leave placing the returned root, and giving it LayoutParams,
    // to the caller.
    return ViewDataBinding.<FloatSuspendSettingBinding>inflateInternal(inflater, R.layout.float_suspend_setting, null, false, component);
  }

  public static FloatSuspendSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FloatSuspendSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the runtime which binding class to create for view, so view must come
    // from float_suspend_setting.
    return (FloatSuspendSettingBinding)bind(component, view, R.layout.float_suspend_setting);
  }
}
