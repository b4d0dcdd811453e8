/*
 * Binds layout R.layout.F4 to fields for two image views, three text views, an EditText, a
 * FlowLayout and two ConstraintLayouts, one of which, container, is the root itself. The inflate
 * overloads inflate the layout and pass the root to bind. bind finds the eight children in a fixed
 * order and builds the instance only if none is missing. Otherwise it throws with the resource
 * name of the first missing id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.views.flow.FlowLayout;

/**
 * With a private constructor, an instance exists only once bind has found every view, so callers
 * may use any field without null checks.
 */
@SuppressWarnings("ALL")
public final class DialogEvaluateCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FlowLayout labelsFL;

  @NonNull
  public final EditText otherET;

  @NonNull
  public final TextView sizeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ImageView topIV;

  private DialogEvaluateCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIV,
      @NonNull TextView confirmTV, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull FlowLayout labelsFL,
      @NonNull EditText otherET, @NonNull TextView sizeTV, @NonNull TextView titleTV,
      @NonNull ImageView topIV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.container = container;
    this.contentLayout = contentLayout;
    this.labelsFL = labelsFL;
    this.otherET = otherET;
    this.sizeTV = sizeTV;
    this.titleTV = titleTV;
    this.topIV = topIV;
  }

  @NonNull
  public static DialogEvaluateCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the returned view as the
    // layout root in both branches, which is what bind expects.
    View root = inflater.inflate(R.layout.F4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateCallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.E9;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      // container needs no lookup and cannot trigger a break. It is the same object as rootView,
      // and the cast throws ClassCastException if the root is another view type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.la;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.bw;
      // The assignment casts the lookup result to FlowLayout. A different view type under R.id.bw
      // throws ClassCastException instead of breaking out.
      FlowLayout labelsFL = ViewBindings.findChildViewById(rootView, id);
      if (labelsFL == null) {
        break missingId;
      }

      id = R.id.PB;
      EditText otherET = ViewBindings.findChildViewById(rootView, id);
      if (otherET == null) {
        break missingId;
      }

      id = R.id.EJ;
      TextView sizeTV = ViewBindings.findChildViewById(rootView, id);
      if (sizeTV == null) {
        break missingId;
      }

      id = R.id.BO;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.OO;
      ImageView topIV = ViewBindings.findChildViewById(rootView, id);
      if (topIV == null) {
        break missingId;
      }

      return new DialogEvaluateCallBinding((ConstraintLayout) rootView, closeIV, confirmTV,
          container, contentLayout, labelsFL, otherET, sizeTV, titleTV, topIV);
    }
    // Reached only through a break, with id left at the last id tried. For example, if otherET is
    // absent, id is R.id.PB and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
