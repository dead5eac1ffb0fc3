/*
 * Declares the data binding holder for R.layout.prompt_board_setting and exposes twenty-three of
 * its views as public fields: four SwitchButtons, five SeekBars, two RecyclerViews, TextViews, a
 * LinearLayout and a RelativeLayout. Each static inflate and bind overload delegates to
 * ViewDataBinding with this layout id and casts the result to this abstract type.
 * PromptBoardSettingBindingImpl extends it and finds the views. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones accept the component as a plain
 * Object.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralia.bugandroid.R;
import com.suke.widget.SwitchButton;

public abstract class PromptBoardSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton btnBlutTooth;

  @NonNull
  public final TextView btnConstantSpeed;

  @NonNull
  public final SwitchButton btnHeightlight;

  @NonNull
  public final SwitchButton btnLoopRoll;

  @NonNull
  public final SwitchButton btnReference;

  @NonNull
  public final TextView btnSmartPrompt;

  @NonNull
  public final LinearLayout layoutHeightlight;

  @NonNull
  public final RecyclerView rvBgcolors;

  @NonNull
  public final RecyclerView rvTextcolors;

  @NonNull
  public final SeekBar seekbarHightlightcontrol;

  @NonNull
  public final SeekBar seekbarLazyplay;

  @NonNull
  public final SeekBar seekbarNoneHightlightControl;

  @NonNull
  public final SeekBar seekbarPlayspeed;

  @NonNull
  public final SeekBar seekbarTextsize;

  @NonNull
  public final RelativeLayout toogle;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvHeightlightcontrol;

  @NonNull
  public final TextView tvLazyplay;

  @NonNull
  public final TextView tvLoopRoll;

  @NonNull
  public final TextView tvNoneHightlightControl;

  @NonNull
  public final TextView tvPlayspeed;

  @NonNull
  public final TextView tvReference;

  @NonNull
  public final TextView tvTextsize;

  /**
   * Arguments arrive in field order, not in the layout's slot order, and a subclass must pass each
   * view in the position of the field it fills. When two neighbours share a type, such as two
   * SeekBars, a swap compiles and casts without error but puts the wrong view in each field.
   */
  protected PromptBoardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton btnBlutTooth, TextView btnConstantSpeed, SwitchButton btnHeightlight,
      SwitchButton btnLoopRoll, SwitchButton btnReference, TextView btnSmartPrompt,
      LinearLayout layoutHeightlight, RecyclerView rvBgcolors, RecyclerView rvTextcolors,
      SeekBar seekbarHightlightcontrol, SeekBar seekbarLazyplay,
      SeekBar seekbarNoneHightlightControl, SeekBar seekbarPlayspeed, SeekBar seekbarTextsize,
      RelativeLayout toogle, TextView tvBluetooth, TextView tvHeightlightcontrol,
      TextView tvLazyplay, TextView tvLoopRoll, TextView tvNoneHightlightControl,
      TextView tvPlayspeed, TextView tvReference, TextView tvTextsize) {
    // _localFieldCount sizes the superclass's tracking of observed fields;
    // PromptBoardSettingBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlutTooth = btnBlutTooth;
    this.btnConstantSpeed = btnConstantSpeed;
    this.btnHeightlight = btnHeightlight;
    this.btnLoopRoll = btnLoopRoll;
    this.btnReference = btnReference;
    this.btnSmartPrompt = btnSmartPrompt;
    this.layoutHeightlight = layoutHeightlight;
    this.rvBgcolors = rvBgcolors;
    this.rvTextcolors = rvTextcolors;
    this.seekbarHightlightcontrol = seekbarHightlightcontrol;
    this.seekbarLazyplay = seekbarLazyplay;
    this.seekbarNoneHightlightControl = seekbarNoneHightlightControl;
    this.seekbarPlayspeed = seekbarPlayspeed;
    this.seekbarTextsize = seekbarTextsize;
    this.toogle = toogle;
    this.tvBluetooth = tvBluetooth;
    this.tvHeightlightcontrol = tvHeightlightcontrol;
    this.tvLazyplay = tvLazyplay;
    this.tvLoopRoll = tvLoopRoll;
    this.tvNoneHightlightControl = tvNoneHightlightControl;
    this.tvPlayspeed = tvPlayspeed;
    this.tvReference = tvReference;
    this.tvTextsize = tvTextsize;
  }

  @NonNull
  public static PromptBoardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PromptBoardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.prompt_board_setting under root, attaching it when attachToRoot is true,
    // then binds the result with component before returning.
    return ViewDataBinding.<PromptBoardSettingBinding>inflateInternal(inflater, R.layout.prompt_board_setting, root, attachToRoot, component);
  }

  @NonNull
  public static PromptBoardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static PromptBoardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent means no layout params come from a container and nothing is attached.
    return ViewDataBinding.<PromptBoardSettingBinding>inflateInternal(inflater, R.layout.prompt_board_setting, null, false, component);
  }

  @NonNull
  public static PromptBoardSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static PromptBoardSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.prompt_board_setting.
    return (PromptBoardSettingBinding)bind(component, view, R.layout.prompt_board_setting);
  }
}
