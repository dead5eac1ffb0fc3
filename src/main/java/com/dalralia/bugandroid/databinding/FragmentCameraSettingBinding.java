/*
 * Holds typed references to the camera settings screen's views: one reading-area SeekBar, four
 * SwitchButtons and eight TextViews under a LinearLayout root. A caller gets an instance from
 * either inflate overload or from bind on an existing view, and inflate always ends in bind. bind
 * looks up every child by id and calls the private constructor only after all thirteen are found.
 * A missing view makes bind throw rather than return a partial binding, so every public field is
 * non-null once an instance exists.
 */
package com.dalralia.bugandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalralia.bugandroid.R;
import com.suke.widget.SwitchButton;

public final class FragmentCameraSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbarReadingArea;

  @NonNull
  public final SwitchButton switchbtn1;

  @NonNull
  public final SwitchButton switchbtn2;

  @NonNull
  public final SwitchButton switchbtn3;

  @NonNull
  public final SwitchButton switchbtn4;

  @NonNull
  public final TextView tvBlueTooth;

  @NonNull
  public final TextView tvBlueToothControl;

  @NonNull
  public final TextView tvConcision;

  @NonNull
  public final TextView tvConcisionExplain;

  @NonNull
  public final TextView tvReadingArea;

  @NonNull
  public final TextView tvReadingLine;

  @NonNull
  public final TextView tvRoll;

  @NonNull
  public final TextView tvRollDeatil;

  private FragmentCameraSettingBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar seekbarReadingArea, @NonNull SwitchButton switchbtn1,
      @NonNull SwitchButton switchbtn2, @NonNull SwitchButton switchbtn3,
      @NonNull SwitchButton switchbtn4, @NonNull TextView tvBlueTooth,
      @NonNull TextView tvBlueToothControl, @NonNull TextView tvConcision,
      @NonNull TextView tvConcisionExplain, @NonNull TextView tvReadingArea,
      @NonNull TextView tvReadingLine, @NonNull TextView tvRoll, @NonNull TextView tvRollDeatil) {
    this.rootView = rootView;
    this.seekbarReadingArea = seekbarReadingArea;
    this.switchbtn1 = switchbtn1;
    this.switchbtn2 = switchbtn2;
    this.switchbtn3 = switchbtn3;
    this.switchbtn4 = switchbtn4;
    this.tvBlueTooth = tvBlueTooth;
    this.tvBlueToothControl = tvBlueToothControl;
    this.tvConcision = tvConcision;
    this.tvConcisionExplain = tvConcisionExplain;
    this.tvReadingArea = tvReadingArea;
    this.tvReadingLine = tvReadingLine;
    this.tvRoll = tvRoll;
    this.tvRollDeatil = tvRollDeatil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received.
    return rootView;
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root with the parent's
    // layout params, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.fragment_camera_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraSettingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    // Each lookup leaves this block at the first null. Reaching the return means all thirteen
    // views were found, checked in field order.
    missingId: {
      id = R.id.seekbar_reading_area;
      SeekBar seekbarReadingArea = ViewBindings.findChildViewById(rootView, id);
      if (seekbarReadingArea == null) {
        break missingId;
      }

      id = R.id.switchbtn1;
      SwitchButton switchbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (switchbtn1 == null) {
        break missingId;
      }

      id = R.id.switchbtn2;
      SwitchButton switchbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (switchbtn2 == null) {
        break missingId;
      }

      id = R.id.switchbtn3;
      SwitchButton switchbtn3 = ViewBindings.findChildViewById(rootView, id);
      if (switchbtn3 == null) {
        break missingId;
      }

      id = R.id.switchbtn4;
      SwitchButton switchbtn4 = ViewBindings.findChildViewById(rootView, id);
      if (switchbtn4 == null) {
        break missingId;
      }

      id = R.id.tv_blue_tooth;
      TextView tvBlueTooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueTooth == null) {
        break missingId;
      }

      id = R.id.tv_blue_tooth_control;
      TextView tvBlueToothControl = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueToothControl == null) {
        break missingId;
      }

      id = R.id.tv_concision;
      TextView tvConcision = ViewBindings.findChildViewById(rootView, id);
      if (tvConcision == null) {
        break missingId;
      }

      id = R.id.tv_concision_explain;
      TextView tvConcisionExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvConcisionExplain == null) {
        break missingId;
      }

      id = R.id.tv_reading_area;
      TextView tvReadingArea = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingArea == null) {
        break missingId;
      }

      id = R.id.tv_reading_line;
      TextView tvReadingLine = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingLine == null) {
        break missingId;
      }

      id = R.id.tv_roll;
      TextView tvRoll = ViewBindings.findChildViewById(rootView, id);
      if (tvRoll == null) {
        break missingId;
      }

      id = R.id.tv_roll_deatil;
      TextView tvRollDeatil = ViewBindings.findChildViewById(rootView, id);
      if (tvRollDeatil == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a LinearLayout.
      return new FragmentCameraSettingBinding((LinearLayout) rootView, seekbarReadingArea,
          switchbtn1, switchbtn2, switchbtn3, switchbtn4, tvBlueTooth, tvBlueToothControl, tvConcision,
          tvConcisionExplain, tvReadingArea, tvReadingLine, tvRoll, tvRollDeatil);
    }
    // Example: if the first five lookups succeed and tv_blue_tooth is absent, id still holds that
    // view's id. getResourceName then yields a package:id/tv_blue_tooth style name, and the
    // exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
