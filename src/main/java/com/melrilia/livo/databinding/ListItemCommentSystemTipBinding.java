/*
 * Holds typed references to the eleven child views of a system-tip chat row: three text views, a
 * FlexboxLayout, six image views and one more text view. The inflate overloads create the view
 * from R.layout.Aa and hand it to bind, while bind alone performs the lookups and calls the
 * private constructor. bind checks each ID in declaration order and aborts at the first one it
 * cannot find, so a partly bound instance never exists. Every field is final and set once, so
 * callers may keep the binding for as long as the view lives. The root must be a ConstraintLayout
 * for the final cast to pass.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.melrilia.livo.R;

public final class ListItemCommentSystemTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chatCommentName;

  @NonNull
  public final AppCompatTextView chatCommentText;

  @NonNull
  public final AppCompatTextView chatPlaceholder;

  @NonNull
  public final FlexboxLayout flexContainer;

  @NonNull
  public final AppCompatImageView ivLevelCharm;

  @NonNull
  public final AppCompatImageView ivLevelWealth;

  @NonNull
  public final AppCompatImageView ivMedal;

  @NonNull
  public final AppCompatImageView ivMedal2;

  @NonNull
  public final AppCompatImageView ivMedal3;

  @NonNull
  public final AppCompatImageView ivSvip;

  @NonNull
  public final AppCompatTextView tvNewTag;

  /**
   * Private, so bind is the only path to an instance; the argument order here must match the order
   * bind passes its found views.
   */
  private ListItemCommentSystemTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chatCommentName, @NonNull AppCompatTextView chatCommentText,
      @NonNull AppCompatTextView chatPlaceholder, @NonNull FlexboxLayout flexContainer,
      @NonNull AppCompatImageView ivLevelCharm, @NonNull AppCompatImageView ivLevelWealth,
      @NonNull AppCompatImageView ivMedal, @NonNull AppCompatImageView ivMedal2,
      @NonNull AppCompatImageView ivMedal3, @NonNull AppCompatImageView ivSvip,
      @NonNull AppCompatTextView tvNewTag) {
    this.rootView = rootView;
    this.chatCommentName = chatCommentName;
    this.chatCommentText = chatCommentText;
    this.chatPlaceholder = chatPlaceholder;
    this.flexContainer = flexContainer;
    this.ivLevelCharm = ivLevelCharm;
    this.ivLevelWealth = ivLevelWealth;
    this.ivMedal = ivMedal;
    this.ivMedal2 = ivMedal2;
    this.ivMedal3 = ivMedal3;
    this.ivSvip = ivSvip;
    this.tvNewTag = tvNewTag;
  }

  @NonNull
  public static ListItemCommentSystemTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommentSystemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach false gives the root layout params that fit parent without
    // adding it; the addView below does the adding only on request and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.Aa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommentSystemTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: n6, o6, v6, Le, Lr, Wr, gs, hs, is, av, AV. Each step reassigns
    // id before searching, so when a break leaves the block, id is exactly the first ID not found.
    // For example, if the first four resolve and Lr is absent, the later IDs are never searched
    // and the error names Lr.
    missingId: {
      id = R.id.n6;
      AppCompatTextView chatCommentName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatCommentName == null) {
        break missingId;
      }

      id = R.id.o6;
      AppCompatTextView chatCommentText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatCommentText == null) {
        break missingId;
      }

      id = R.id.v6;
      AppCompatTextView chatPlaceholder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatPlaceholder == null) {
        break missingId;
      }

      id = R.id.Le;
      // The cast assumes the view under Le is a FlexboxLayout from the Google flexbox library; any
      // other type there throws ClassCastException instead of the missing-view error.
      FlexboxLayout flexContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexContainer == null) {
        break missingId;
      }

      id = R.id.Lr;
      AppCompatImageView ivLevelCharm = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCharm == null) {
        break missingId;
      }

      id = R.id.Wr;
      AppCompatImageView ivLevelWealth = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLevelWealth == null) {
        break missingId;
      }

      id = R.id.gs;
      AppCompatImageView ivMedal = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.hs;
      AppCompatImageView ivMedal2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.is;
      AppCompatImageView ivMedal3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3 == null) {
        break missingId;
      }

      id = R.id.av;
      AppCompatImageView ivSvip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      id = R.id.AV;
      AppCompatTextView tvNewTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned non-null, which is what lets the
      // constructor's parameters be marked non-null.
      return new ListItemCommentSystemTipBinding((ConstraintLayout) rootView, chatCommentName,
          chatCommentText, chatPlaceholder, flexContainer, ivLevelCharm, ivLevelWealth, ivMedal,
          ivMedal2, ivMedal3, ivSvip, tvNewTag);
    }
    // getResourceName turns the stored ID into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
