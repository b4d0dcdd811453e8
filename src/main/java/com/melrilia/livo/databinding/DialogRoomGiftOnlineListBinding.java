/*
 * Wraps one inflated dialog layout and hands out typed references to its root ConstraintLayout and
 * four child views: a content FrameLayout, two tab text views and a top tab image. Callers either
 * inflate the layout through one of the two inflate methods or pass an already inflated view to
 * bind. Both inflate paths end in bind, which looks up each child once and throws as soon as one
 * is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomGiftOnlineListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final AppCompatTextView tvTabGift;

  @NonNull
  public final AppCompatTextView tvTabOnline;

  @NonNull
  public final AppCompatImageView vTopTab;

  @NonNull
  public static DialogRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the layout_ attributes on the layout's root, and the
    // returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomGiftOnlineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params that
    // suit it. Attaching is done by hand below, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.A5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so bind is the only way to build an instance and every public field is non-null once
   * built.
   */
  private DialogRoomGiftOnlineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull AppCompatTextView tvTabGift,
      @NonNull AppCompatTextView tvTabOnline, @NonNull AppCompatImageView vTopTab) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvTabGift = tvTabGift;
    this.tvTabOnline = tvTabOnline;
    this.vTopTab = vTopTab;
  }

  @NonNull
  public static DialogRoomGiftOnlineListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.xe;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.WY;
      AppCompatTextView tvTabGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGift == null) {
        break missingId;
      }

      id = R.id.aZ;
      AppCompatTextView tvTabOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvTabOnline == null) {
        break missingId;
      }

      id = R.id.I30;
      AppCompatImageView vTopTab = ViewBindings.findChildViewById(rootView, id);
      if (vTopTab == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new DialogRoomGiftOnlineListBinding((ConstraintLayout) rootView, flContent, tvTabGift,
          tvTabOnline, vTopTab);
    }
    // The break leaves id at the first lookup that failed: if the content frame is found but the
    // gift tab is not, the message names the gift tab's id and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
