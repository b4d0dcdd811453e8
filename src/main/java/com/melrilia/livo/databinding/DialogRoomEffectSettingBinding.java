/*
 * Wraps the room effect-setting dialog layout. It holds four Switch controls, five text views and
 * a background view as final fields next to the root ConstraintLayout. Both inflate variants end
 * in bind, which looks up the ten children in a fixed order. bind calls the private constructor
 * only once every child is found. Otherwise it stops at the first missing ID and reports it by
 * resource name in a NullPointerException, so a returned binding never holds a null field.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomEffectSettingBinding implements ViewBinding {
  /**
   * Root of the hierarchy, exposed through getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A framework android.widget.Switch, so code that reads or styles it works against that class's
   * API.
   */
  @NonNull
  public final Switch announcementSwitch;

  /**
   * Typed only as View, so any view class found under its ID is accepted without a class check.
   */
  @NonNull
  public final View bgMicModel;

  @NonNull
  public final Switch effectSwitch;

  @NonNull
  public final Switch giftSwitch;

  @NonNull
  public final Switch svgaSwitch;

  @NonNull
  public final AppCompatTextView tvAnnouncementModelText;

  @NonNull
  public final AppCompatTextView tvEffectModelText;

  @NonNull
  public final AppCompatTextView tvGiftModelText;

  @NonNull
  public final AppCompatTextView tvMicSettingTitle;

  @NonNull
  public final AppCompatTextView tvSvgaModelText;

  @NonNull
  public static DialogRoomEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach. Root layout parameters in the layout are
    // therefore not resolved against a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root that bind expects. The
    // parent, if any, only shapes its layout parameters.
    final View root = inflater.inflate(R.layout.w5, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomEffectSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch announcementSwitch, @NonNull View bgMicModel, @NonNull Switch effectSwitch,
      @NonNull Switch giftSwitch, @NonNull Switch svgaSwitch,
      @NonNull AppCompatTextView tvAnnouncementModelText,
      @NonNull AppCompatTextView tvEffectModelText, @NonNull AppCompatTextView tvGiftModelText,
      @NonNull AppCompatTextView tvMicSettingTitle, @NonNull AppCompatTextView tvSvgaModelText) {
    this.rootView = rootView;
    this.announcementSwitch = announcementSwitch;
    this.bgMicModel = bgMicModel;
    this.effectSwitch = effectSwitch;
    this.giftSwitch = giftSwitch;
    this.svgaSwitch = svgaSwitch;
    this.tvAnnouncementModelText = tvAnnouncementModelText;
    this.tvEffectModelText = tvEffectModelText;
    this.tvGiftModelText = tvGiftModelText;
    this.tvMicSettingTitle = tvMicSettingTitle;
    this.tvSvgaModelText = tvSvgaModelText;
  }

  @NonNull
  public static DialogRoomEffectSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be named in the exception.
    int id;
    // Lookups follow the field order. For example, if the first four children are found but the
    // R.id.KM lookup for svgaSwitch returns null, id keeps R.id.KM. The text views after it are
    // never searched, and the exception names that resource.
    missingId: {
      id = R.id.X1;
      // The Switch type comes from this variable because findChildViewById is generic. A view of
      // another class under R.id.X1 throws ClassCastException here rather than taking the
      // missing-view path.
      Switch announcementSwitch = ViewBindings.findChildViewById(rootView, id);
      if (announcementSwitch == null) {
        break missingId;
      }

      id = R.id.q3;
      View bgMicModel = ViewBindings.findChildViewById(rootView, id);
      if (bgMicModel == null) {
        break missingId;
      }

      id = R.id.ld;
      Switch effectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitch == null) {
        break missingId;
      }

      id = R.id.Dg;
      Switch giftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (giftSwitch == null) {
        break missingId;
      }

      id = R.id.KM;
      Switch svgaSwitch = ViewBindings.findChildViewById(rootView, id);
      if (svgaSwitch == null) {
        break missingId;
      }

      id = R.id.jQ;
      AppCompatTextView tvAnnouncementModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementModelText == null) {
        break missingId;
      }

      id = R.id.vS;
      AppCompatTextView tvEffectModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectModelText == null) {
        break missingId;
      }

      id = R.id.oT;
      AppCompatTextView tvGiftModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftModelText == null) {
        break missingId;
      }

      id = R.id.aV;
      AppCompatTextView tvMicSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMicSettingTitle == null) {
        break missingId;
      }

      id = R.id.IY;
      AppCompatTextView tvSvgaModelText = ViewBindings.findChildViewById(rootView, id);
      if (tvSvgaModelText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogRoomEffectSettingBinding((ConstraintLayout) rootView, announcementSwitch,
          bgMicModel, effectSwitch, giftSwitch, svgaSwitch, tvAnnouncementModelText,
          tvEffectModelText, tvGiftModelText, tvMicSettingTitle, tvSvgaModelText);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
