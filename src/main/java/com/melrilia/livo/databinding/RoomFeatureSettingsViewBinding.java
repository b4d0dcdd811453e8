/*
 * Exposes the views of a layout holding an inner ConstraintLayout, a Switch and two text views as
 * typed fields over a ConstraintLayout root. Inflation through either inflate overload ends in
 * bind, which looks up the four children in field order and throws a NullPointerException naming
 * the first id not found. No state is kept beyond the view references fixed at construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomFeatureSettingsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout earMonitoringSwitch;

  @NonNull
  public final Switch imgEarMonitoringSwitch;

  @NonNull
  public final TextView tvEarMonitoringSwitch;

  @NonNull
  public final AppCompatTextView tvMicSettingTitle;

  private RoomFeatureSettingsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout earMonitoringSwitch, @NonNull Switch imgEarMonitoringSwitch,
      @NonNull TextView tvEarMonitoringSwitch, @NonNull AppCompatTextView tvMicSettingTitle) {
    this.rootView = rootView;
    this.earMonitoringSwitch = earMonitoringSwitch;
    this.imgEarMonitoringSwitch = imgEarMonitoringSwitch;
    this.tvEarMonitoringSwitch = tvEarMonitoringSwitch;
    this.tvMicSettingTitle = tvMicSettingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFeatureSettingsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFeatureSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params for the root here; attaching happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.ld, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFeatureSettingsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id still naming that view; a layout lacking R.id.rS, for
    // example, stops after the Switch is found, reports R.id.rS, and leaves R.id.aV unchecked.
    missingId: {
      id = R.id.qc;
      ConstraintLayout earMonitoringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (earMonitoringSwitch == null) {
        break missingId;
      }

      id = R.id.Ek;
      Switch imgEarMonitoringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imgEarMonitoringSwitch == null) {
        break missingId;
      }

      id = R.id.rS;
      TextView tvEarMonitoringSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvEarMonitoringSwitch == null) {
        break missingId;
      }

      id = R.id.aV;
      AppCompatTextView tvMicSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicSettingTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RoomFeatureSettingsViewBinding((ConstraintLayout) rootView, earMonitoringSwitch,
          imgEarMonitoringSwitch, tvEarMonitoringSwitch, tvMicSettingTitle);
    }
    // Reached only through a break, never after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
