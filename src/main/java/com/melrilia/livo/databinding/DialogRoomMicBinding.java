/*
 * Holds typed references to the child views of one layout whose root is a ConstraintLayout. Either
 * inflate method builds the view tree from the layout resource and hands its root to bind, which
 * looks up ten required children by id in a fixed order and stops at the first one absent. bind
 * can also be called on a tree inflated elsewhere. Once an instance exists, every field points
 * into the tree returned by getRoot.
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

public final class DialogRoomMicBinding implements ViewBinding {
  /**
   * The exact view passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout closeSeatLL;

  @NonNull
  public final Switch closeSeatSwitch;

  @NonNull
  public final ConstraintLayout inviteLL;

  @NonNull
  public final ConstraintLayout muteLL;

  @NonNull
  public final Switch muteSwitch;

  @NonNull
  public final TextView tvCloseText;

  @NonNull
  public final AppCompatTextView tvMuteText;

  @NonNull
  public final ConstraintLayout upMICLL;

  @NonNull
  public final Switch upMICSwitch;

  @NonNull
  public final View vTopPlaceholder;

  /**
   * With a null parent, layout attributes on the root element that need a container's LayoutParams
   * are not applied, and the root is left unattached for the caller to add.
   */
  @NonNull
  public static DialogRoomMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams; passing true would
    // make inflate return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.O5, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogRoomMicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout closeSeatLL, @NonNull Switch closeSeatSwitch,
      @NonNull ConstraintLayout inviteLL, @NonNull ConstraintLayout muteLL,
      @NonNull Switch muteSwitch, @NonNull TextView tvCloseText,
      @NonNull AppCompatTextView tvMuteText, @NonNull ConstraintLayout upMICLL,
      @NonNull Switch upMICSwitch, @NonNull View vTopPlaceholder) {
    this.rootView = rootView;
    this.closeSeatLL = closeSeatLL;
    this.closeSeatSwitch = closeSeatSwitch;
    this.inviteLL = inviteLL;
    this.muteLL = muteLL;
    this.muteSwitch = muteSwitch;
    this.tvCloseText = tvCloseText;
    this.tvMuteText = tvMuteText;
    this.upMICLL = upMICLL;
    this.upMICSwitch = upMICSwitch;
    this.vTopPlaceholder = vTopPlaceholder;
  }

  @NonNull
  public static DialogRoomMicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first id not found; e.g. if the first three lookups succeed and the muteLL search
    // returns null, id is R.id.jA.
    missingId: {
      id = R.id.J8;
      ConstraintLayout closeSeatLL = ViewBindings.findChildViewById(rootView, id);
      if (closeSeatLL == null) {
        break missingId;
      }

      id = R.id.K8;
      Switch closeSeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (closeSeatSwitch == null) {
        break missingId;
      }

      id = R.id.Wm;
      ConstraintLayout inviteLL = ViewBindings.findChildViewById(rootView, id);
      if (inviteLL == null) {
        break missingId;
      }

      id = R.id.jA;
      ConstraintLayout muteLL = ViewBindings.findChildViewById(rootView, id);
      if (muteLL == null) {
        break missingId;
      }

      id = R.id.kA;
      Switch muteSwitch = ViewBindings.findChildViewById(rootView, id);
      if (muteSwitch == null) {
        break missingId;
      }

      id = R.id.IR;
      TextView tvCloseText = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseText == null) {
        break missingId;
      }

      id = R.id.rV;
      AppCompatTextView tvMuteText = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteText == null) {
        break missingId;
      }

      id = R.id.x00;
      ConstraintLayout upMICLL = ViewBindings.findChildViewById(rootView, id);
      if (upMICLL == null) {
        break missingId;
      }

      id = R.id.y00;
      Switch upMICSwitch = ViewBindings.findChildViewById(rootView, id);
      if (upMICSwitch == null) {
        break missingId;
      }

      id = R.id.H30;
      // vTopPlaceholder is typed as plain View, so any view class carrying this id satisfies the
      // lookup.
      View vTopPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vTopPlaceholder == null) {
        break missingId;
      }

      // This cast runs only after all ten children were found, and throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new DialogRoomMicBinding((ConstraintLayout) rootView, closeSeatLL, closeSeatSwitch,
          inviteLL, muteLL, muteSwitch, tvCloseText, tvMuteText, upMICLL, upMICSwitch,
          vTopPlaceholder);
    }
    // Reached only through a break; the failing id's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
