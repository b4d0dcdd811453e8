/*
 * Wraps one inflated layout and exposes its child views as typed, non-null fields: an edit text,
 * two image views, two Space spacers, two inner ConstraintLayouts and a plain View. Callers either
 * inflate the layout through one of the two inflate overloads or pass an existing view to bind.
 * Both paths end in bind, which resolves every child by id in a fixed order and throws as soon as
 * one is absent. The binding keeps no state beyond the view references set once at construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomEditInputBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind stores this same object in viewRoot as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blank;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final AppCompatEditText editComment;

  @NonNull
  public final ConstraintLayout editInputBar;

  @NonNull
  public final AppCompatImageView ivSendEmoticon;

  @NonNull
  public final Space spaceH40;

  @NonNull
  public final Space spaceSendStart;

  @NonNull
  public final ConstraintLayout toolLayout;

  @NonNull
  public final ConstraintLayout viewRoot;

  private RoomEditInputBinding(@NonNull ConstraintLayout rootView, @NonNull View blank,
      @NonNull AppCompatImageView btnSend, @NonNull AppCompatEditText editComment,
      @NonNull ConstraintLayout editInputBar, @NonNull AppCompatImageView ivSendEmoticon,
      @NonNull Space spaceH40, @NonNull Space spaceSendStart, @NonNull ConstraintLayout toolLayout,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.blank = blank;
    this.btnSend = btnSend;
    this.editComment = editComment;
    this.editInputBar = editInputBar;
    this.ivSendEmoticon = ivSendEmoticon;
    this.spaceH40 = spaceH40;
    this.spaceSendStart = spaceSendStart;
    this.toolLayout = toolLayout;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomEditInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomEditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while keeping it out of the hierarchy until the explicit addView below.
    View root = inflater.inflate(R.layout.jd, parent, false);
    // parent is dereferenced on this branch, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomEditInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first absent view: a break skips the return and
    // falls to the throw with id still holding that lookup's id, for example R.id.Q4 when btnSend
    // is absent, so later ids are never checked.
    missingId: {
      id = R.id.N3;
      View blank = ViewBindings.findChildViewById(rootView, id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.Q4;
      AppCompatImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.wc;
      AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.Cc;
      ConstraintLayout editInputBar = ViewBindings.findChildViewById(rootView, id);
      if (editInputBar == null) {
        break missingId;
      }

      id = R.id.Eu;
      AppCompatImageView ivSendEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivSendEmoticon == null) {
        break missingId;
      }

      id = R.id.LK;
      Space spaceH40 = ViewBindings.findChildViewById(rootView, id);
      if (spaceH40 == null) {
        break missingId;
      }

      id = R.id.dL;
      Space spaceSendStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceSendStart == null) {
        break missingId;
      }

      id = R.id.FO;
      ConstraintLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      // Not searched by id: it is the root itself, so viewRoot and getRoot() return one object,
      // and a root of another type makes this cast throw ClassCastException.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new RoomEditInputBinding((ConstraintLayout) rootView, blank, btnSend, editComment,
          editInputBar, ivSendEmoticon, spaceH40, spaceSendStart, toolLayout, viewRoot);
    }
    // Reached only through a break; turns the last recorded id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
