/*
 * Wraps one inflated apply-list item layout as typed public fields: a ConstraintLayout root
 * holding a button, a circular portrait, a nickname text, a number text and a SexView. Callers
 * either call inflate, which inflates the layout and passes its root to bind, or call bind
 * directly on an existing view. bind looks up each child by id in a fixed order and builds the
 * object only if every lookup succeeds; otherwise it throws, naming the first id it could not
 * find.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;
import com.melrilia.livo.biz.link.R;

public final class BizLinkApplyListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  /**
   * Points at the same ConstraintLayout as rootView, because bind casts the root itself rather
   * than looking up a child.
   */
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final SexView vSex;

  private BizLinkApplyListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull ConstraintLayout clItem,
      @NonNull CircleImageView imgPortrait, @NonNull TextView tvAnchorNickname,
      @NonNull AppCompatTextView tvNumber, @NonNull SexView vSex) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.clItem = clItem;
    this.imgPortrait = imgPortrait;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvNumber = tvNumber;
    this.vSex = vSex;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLinkApplyListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLinkApplyListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters while the returned View
    // stays the inflated root; attaching through inflate instead would return the parent.
    View root = inflater.inflate(R.layout.M, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLinkApplyListItemViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.g2;
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after R.id.g2 is found; a missing R.id.g2 is reported first.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.N6;
      CircleImageView imgPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imgPortrait == null) {
        break missingId;
      }

      id = R.id.Ff;
      TextView tvAnchorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorNickname == null) {
        break missingId;
      }

      id = R.id.qg;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.gh;
      SexView vSex = ViewBindings.findChildViewById(rootView, id);
      if (vSex == null) {
        break missingId;
      }

      return new BizLinkApplyListItemViewBinding((ConstraintLayout) rootView, btnAgree, clItem,
          imgPortrait, tvAnchorNickname, tvNumber, vSex);
    }
    // Reached only by a break, with id holding the lookup that returned null; for example, if
    // R.id.N6 is absent, the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
