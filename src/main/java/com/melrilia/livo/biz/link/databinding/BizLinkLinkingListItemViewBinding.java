/*
 * Holds the views of one linking-list item: two buttons, a circular portrait and two text views
 * under a ConstraintLayout root. inflate creates the layout and delegates to bind, which resolves
 * the five children by id in declared order and stops at the first that is absent. Every field is
 * final and set once in the private constructor, so a returned binding never holds a null view.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.link.R;

public final class BizLinkLinkingListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAudioControl;

  @NonNull
  public final Button btnRemoveMic;

  @NonNull
  public final CircleImageView imgPortrait;

  @NonNull
  public final TextView tvAnchorNickname;

  @NonNull
  public final TextView tvApplyPos;

  private BizLinkLinkingListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAudioControl, @NonNull Button btnRemoveMic,
      @NonNull CircleImageView imgPortrait, @NonNull TextView tvAnchorNickname,
      @NonNull TextView tvApplyPos) {
    this.rootView = rootView;
    this.btnAudioControl = btnAudioControl;
    this.btnRemoveMic = btnRemoveMic;
    this.imgPortrait = imgPortrait;
    this.tvAnchorNickname = tvAnchorNickname;
    this.tvApplyPos = tvApplyPos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLinkLinkingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLinkLinkingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-attach pattern: false keeps the return value as the inflated root instead
    // of parent, and parent is touched only when attachToParent is true, in which case it must not
    // be null.
    View root = inflater.inflate(R.layout.O, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLinkLinkingListItemViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.h2;
      Button btnAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioControl == null) {
        break missingId;
      }

      id = R.id.m2;
      Button btnRemoveMic = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveMic == null) {
        break missingId;
      }

      // R.id.N6 and R.id.Ff are the same ids the apply-list item binds for its portrait and
      // nickname, so both item layouts share those child ids.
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

      id = R.id.Hf;
      TextView tvApplyPos = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyPos == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed; a root that is not a
      // ConstraintLayout then throws ClassCastException rather than the missing-view error.
      return new BizLinkLinkingListItemViewBinding((ConstraintLayout) rootView, btnAudioControl,
          btnRemoveMic, imgPortrait, tvAnchorNickname, tvApplyPos);
    }
    // id still holds the failed lookup, for example R.id.Hf when only the position text is absent,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
