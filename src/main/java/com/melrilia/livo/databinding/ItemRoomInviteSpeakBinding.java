/*
 * Keeps direct references to the views of one inflated item layout. inflate builds the view tree
 * and passes its root to bind. bind looks up each required child by ID and hands them to the
 * private constructor, so bind is the only way an instance is made and every field is non-null
 * once it exists.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemRoomInviteSpeakBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSeatPos;

  @NonNull
  public final AppCompatImageView ivMicPos;

  @NonNull
  public final AppCompatImageView ivSeatIcon;

  @NonNull
  public final ConstraintLayout seatBgView;

  @NonNull
  public final AppCompatTextView tvHostTag;

  @NonNull
  public final TextView tvMicPos;

  @NonNull
  public final View vSelect;

  private ItemRoomInviteSpeakBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSeatPos, @NonNull AppCompatImageView ivMicPos,
      @NonNull AppCompatImageView ivSeatIcon, @NonNull ConstraintLayout seatBgView,
      @NonNull AppCompatTextView tvHostTag, @NonNull TextView tvMicPos, @NonNull View vSelect) {
    this.rootView = rootView;
    this.clSeatPos = clSeatPos;
    this.ivMicPos = ivMicPos;
    this.ivSeatIcon = ivSeatIcon;
    this.seatBgView = seatBgView;
    this.tvHostTag = tvHostTag;
    this.tvMicPos = tvMicPos;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomInviteSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the item's root produce no LayoutParams at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomInviteSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater turns the root's layout attributes into params of
    // the parent's type. attachToRoot stays false so this call returns the item root, and
    // attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.g9, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomInviteSpeakBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just
    // searched, so the shared error path below reports the first missing view in lookup order.
    missingId: {
      id = R.id.j8;
      ConstraintLayout clSeatPos = ViewBindings.findChildViewById(rootView, id);
      if (clSeatPos == null) {
        break missingId;
      }

      id = R.id.qs;
      AppCompatImageView ivMicPos = ViewBindings.findChildViewById(rootView, id);
      if (ivMicPos == null) {
        break missingId;
      }

      id = R.id.uu;
      AppCompatImageView ivSeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSeatIcon == null) {
        break missingId;
      }

      id = R.id.eI;
      ConstraintLayout seatBgView = ViewBindings.findChildViewById(rootView, id);
      if (seatBgView == null) {
        break missingId;
      }

      id = R.id.MT;
      AppCompatTextView tvHostTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHostTag == null) {
        break missingId;
      }

      id = R.id.ZU;
      TextView tvMicPos = ViewBindings.findChildViewById(rootView, id);
      if (tvMicPos == null) {
        break missingId;
      }

      id = R.id.j30;
      View vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast requires the layout's top view
      // to be a ConstraintLayout.
      return new ItemRoomInviteSpeakBinding((ConstraintLayout) rootView, clSeatPos, ivMicPos,
          ivSeatIcon, seatBgView, tvHostTag, tvMicPos, vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
