/*
 * Holds typed references to one inflated layout's eleven named child views and its
 * ConstraintLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * end in bind, which searches the root's descendants for each required id in a fixed order. It
 * either builds the binding through the private constructor or throws, naming the first id it
 * could not find. The one-argument inflate passes a null parent and no attach, so the root gets no
 * layout params from a parent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemWerewolfModeCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLock;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references in the layout, so
   * toggling it shows or hides those views together.
   */
  @NonNull
  public final Group groupLock;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCreateRoom;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvQuickJoin;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final CardView vBgCreate;

  @NonNull
  public static ItemWerewolfModeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWerewolfModeCardBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
    // When a parent is given, it only supplies layout params to the inflated root here. Attaching
    // is done below by hand so that bind receives the inflated root, not the parent that inflate
    // returns when attachToRoot is true.
    View root = inflater.inflate(R.layout.G9, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemWerewolfModeCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bgLock,
                                      @NonNull Group groupLock, @NonNull ImageView ivLock,
                                      @NonNull ImageView ivRight, @NonNull TextView tvCreateRoom,
                                      @NonNull TextView tvLock, @NonNull TextView tvQuickJoin,
                                      @NonNull TextView tvTip, @NonNull TextView tvTitle,
                                      @NonNull View vBg, @NonNull CardView vBgCreate) {
    this.rootView = rootView;
    this.bgLock = bgLock;
    this.groupLock = groupLock;
    this.ivLock = ivLock;
    this.ivRight = ivRight;
    this.tvCreateRoom = tvCreateRoom;
    this.tvLock = tvLock;
    this.tvQuickJoin = tvQuickJoin;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vBgCreate = vBgCreate;
  }

  @NonNull
  public static ItemWerewolfModeCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just
    // searched. For example, if the first two lookups succeed and the third returns null, id
    // equals R.id.es when the block exits. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.p3;
      View bgLock = ViewBindings.findChildViewById(rootView, id);
      if (bgLock == null) {
        break missingId;
      }

      id = R.id.Hh;
      Group groupLock = ViewBindings.findChildViewById(rootView, id);
      if (groupLock == null) {
        break missingId;
      }

      id = R.id.es;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.Yt;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.bS;
      TextView tvCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoom == null) {
        break missingId;
      }

      id = R.id.RU;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.JW;
      TextView tvQuickJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickJoin == null) {
        break missingId;
      }

      id = R.id.oZ;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.n10;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.o10;
      CardView vBgCreate = ViewBindings.findChildViewById(rootView, id);
      if (vBgCreate == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after every lookup has already passed.
      return new ItemWerewolfModeCardBinding((ConstraintLayout) rootView, bgLock, groupLock, ivLock,
          ivRight, tvCreateRoom, tvLock, tvQuickJoin, tvTip, tvTitle, vBg, vBgCreate);
    }
    // Reached only through a break. getResourceName yields the full package:type/entry name, so
    // the message identifies exactly which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
