/*
 * Binds layout R.layout.u1, with a ConstraintLayout root and nine required child views. inflate
 * inflates the layout, optionally attaches it to a parent, and then calls bind. bind searches the
 * root's subtree for each id in turn and returns an instance only if every child exists, so
 * callers can use the public fields without null checks. A missing child instead raises a
 * NullPointerException that carries the resource name of the first id not found.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

/**
 * 免费聊天卡弹窗
 */
public final class DialogFreeChatCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Its ConstraintLayout type depends on the cast applied in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFreeChatIcon;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvFreeChatCount;

  @NonNull
  public final AppCompatTextView tvFreeChatMsg;

  @NonNull
  public final AppCompatTextView tvFreeChatTip;

  @NonNull
  public final GradientTextView tvFreeChatTop;

  /**
   * Although its prefix matches the text fields, this field is bound as an AppCompatImageView, and
   * bind looks it up as one.
   */
  @NonNull
  public final AppCompatImageView tvTopBg;

  private DialogFreeChatCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardContent, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFreeChatIcon, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvFreeChatCount, @NonNull AppCompatTextView tvFreeChatMsg,
      @NonNull AppCompatTextView tvFreeChatTip, @NonNull GradientTextView tvFreeChatTop,
      @NonNull AppCompatImageView tvTopBg) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.ivClose = ivClose;
    this.ivFreeChatIcon = ivFreeChatIcon;
    this.tvConfirm = tvConfirm;
    this.tvFreeChatCount = tvFreeChatCount;
    this.tvFreeChatMsg = tvFreeChatMsg;
    this.tvFreeChatTip = tvFreeChatTip;
    this.tvFreeChatTop = tvFreeChatTop;
    this.tvTopBg = tvTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout attributes are not applied against a container
    // until the caller adds getRoot to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot flag keeps the return value as the layout root instead of the parent,
    // which bind requires. Attachment happens on the next line, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeChatCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each missing child breaks out of this block with id still set to the id that was being
    // searched for. For example, if cardContent, ivClose and ivFreeChatIcon are found but R.id.je
    // is absent, id holds R.id.je and the thrown message names it.
    missingId: {
      id = R.id.j2;
      CardView cardContent = ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      // R.id.G6 is the same close-button id used for ivClose in DialogFirstSvipBinding. Because
      // the lookup is confined to this rootView, the two layouts do not interfere.
      id = R.id.G6;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.I6;
      AppCompatImageView ivFreeChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFreeChatIcon == null) {
        break missingId;
      }

      id = R.id.je;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.le;
      AppCompatTextView tvFreeChatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatCount == null) {
        break missingId;
      }

      id = R.id.me;
      AppCompatTextView tvFreeChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatMsg == null) {
        break missingId;
      }

      id = R.id.ne;
      AppCompatTextView tvFreeChatTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatTip == null) {
        break missingId;
      }

      id = R.id.oe;
      GradientTextView tvFreeChatTop = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeChatTop == null) {
        break missingId;
      }

      id = R.id.Qe;
      AppCompatImageView tvTopBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBg == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view given to bind is not a ConstraintLayout,
      // regardless of its children.
      return new DialogFreeChatCardBinding((ConstraintLayout) rootView, cardContent, ivClose,
          ivFreeChatIcon, tvConfirm, tvFreeChatCount, tvFreeChatMsg, tvFreeChatTip, tvFreeChatTop,
          tvTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
