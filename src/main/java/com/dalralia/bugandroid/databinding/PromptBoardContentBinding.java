/*
 * Declares the data binding holder for R.layout.prompt_board_content and exposes twelve of its
 * views as public fields: six ImageViews, two RelativeLayouts, a NestedScrollView, a
 * MirrorTextView, a TextView and a HeightLightView. Each static inflate and bind overload routes
 * through ViewDataBinding, either inflating the layout or binding an existing view, and casts the
 * result to this abstract type. PromptBoardContentBindingImpl extends it and performs the lookup
 * that fills the fields. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the component as a
 * plain Object.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalralia.bugandroid.R;
import com.dalralia.tici.widget.HeightLightView;
import com.dalralia.tici.widget.MirrorTextView;

public abstract class PromptBoardContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnHorizonal;

  @NonNull
  public final ImageView btnVertical;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconSetting;

  @NonNull
  public final ImageView ivContentPlay;

  @NonNull
  public final RelativeLayout layoutControl;

  @NonNull
  public final NestedScrollView nestedscrollview;

  @NonNull
  public final ImageView referenceline;

  @NonNull
  public final MirrorTextView textcontext;

  @NonNull
  public final RelativeLayout toogle;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final HeightLightView viewHeightlight;

  /**
   * Subclasses pass in the views they already found in the inflated tree. _localFieldCount tells
   * ViewDataBinding how many observed fields the subclass tracks.
   */
  protected PromptBoardContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnHorizonal, ImageView btnVertical, ImageView iconBack, ImageView iconSetting,
      ImageView ivContentPlay, RelativeLayout layoutControl, NestedScrollView nestedscrollview,
      ImageView referenceline, MirrorTextView textcontext, RelativeLayout toogle,
      TextView tvCountdown, HeightLightView viewHeightlight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHorizonal = btnHorizonal;
    this.btnVertical = btnVertical;
    this.iconBack = iconBack;
    this.iconSetting = iconSetting;
    this.ivContentPlay = ivContentPlay;
    this.layoutControl = layoutControl;
    this.nestedscrollview = nestedscrollview;
    this.referenceline = referenceline;
    this.textcontext = textcontext;
    this.toogle = toogle;
    this.tvCountdown = tvCountdown;
    this.viewHeightlight = viewHeightlight;
  }

  @NonNull
  public static PromptBoardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PromptBoardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.prompt_board_content under root, attaching it when
    // attachToRoot is true. It binds the result with component, so every field above is set before
    // this returns.
    return ViewDataBinding.<PromptBoardContentBinding>inflateInternal(inflater, R.layout.prompt_board_content, root, attachToRoot, component);
  }

  @NonNull
  public static PromptBoardContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PromptBoardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the inflated root gets no layout params from a container and
    // is not attached.
    return ViewDataBinding.<PromptBoardContentBinding>inflateInternal(inflater, R.layout.prompt_board_content, null, false, component);
  }

  @NonNull
  public static PromptBoardContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PromptBoardContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes that view came from
    // R.layout.prompt_board_content.
    return (PromptBoardContentBinding)bind(component, view, R.layout.prompt_board_content);
  }
}
