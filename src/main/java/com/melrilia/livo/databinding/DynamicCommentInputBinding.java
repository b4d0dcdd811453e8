/*
 * Inflates a layout whose root is a ConstraintLayout and resolves five of its descendant views by
 * id into public final fields, so callers reach each view without repeated lookups. Both inflate
 * overloads end in bind, which also wraps views inflated elsewhere and is the only caller of the
 * private constructor. A missing view surfaces as a NullPointerException naming the resource, and
 * a root of another type fails a cast.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DynamicCommentInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText contentET;

  @NonNull
  public final ConstraintLayout editInputBar;

  @NonNull
  public final ImageView emojiIV;

  @NonNull
  public final View etMask;

  @NonNull
  public final ImageView sendIV;

  @NonNull
  public final ConstraintLayout viewRoot;

  private DynamicCommentInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText contentET, @NonNull ConstraintLayout editInputBar,
      @NonNull ImageView emojiIV, @NonNull View etMask, @NonNull ImageView sendIV,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.contentET = contentET;
    this.editInputBar = editInputBar;
    this.emojiIV = emojiIV;
    this.etMask = etMask;
    this.sendIV = sendIV;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicCommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and attaching is done by the next step
    // instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.z6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicCommentInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup, so after a break it holds the first missing one in this
    // order: with R.id.Gd and R.id.SI both absent, the message names R.id.Gd.
    missingId: {
      id = R.id.fa;
      AppCompatEditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = R.id.Cc;
      ConstraintLayout editInputBar = ViewBindings.findChildViewById(rootView, id);
      if (editInputBar == null) {
        break missingId;
      }

      id = R.id.nd;
      ImageView emojiIV = ViewBindings.findChildViewById(rootView, id);
      if (emojiIV == null) {
        break missingId;
      }

      id = R.id.Gd;
      View etMask = ViewBindings.findChildViewById(rootView, id);
      if (etMask == null) {
        break missingId;
      }

      id = R.id.SI;
      ImageView sendIV = ViewBindings.findChildViewById(rootView, id);
      if (sendIV == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and skips the root itself, so
      // viewRoot is the root cast directly and is the same object getRoot() returns.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DynamicCommentInputBinding((ConstraintLayout) rootView, contentET, editInputBar,
          emojiIV, etMask, sendIV, viewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
