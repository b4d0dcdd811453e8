/*
 * Gives typed, final references to the views of one layout, so callers do not have to look views
 * up themselves. Both inflate overloads build R.layout.n0 and pass its root to bind. bind finds
 * all fourteen child views by id and creates the binding only if every one exists; otherwise it
 * throws and names the first id it could not find. The root must be a ConstraintLayout, and the
 * object holds no state beyond the views set at construction.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalong.library.LoopViewLayout;
import com.melrilia.livo.R;

public final class ActivityPortraitPeopleSelectBinding implements ViewBinding {
  /**
   * Root of the inflated layout, as passed to bind. Unlike the child fields it is private and can
   * only be reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group does not contain children; it applies its visibility to the views it
   * references by id.
   */
  @NonNull
  public final Group groupTables;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivCurr;

  @NonNull
  public final ImageView ivHi;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LoopViewLayout vSwitch;

  /**
   * Private, so every instance comes from bind after all fourteen lookups have succeeded. It only
   * stores the arguments.
   */
  private ActivityPortraitPeopleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Group groupTables, @NonNull ImageView ivBottom,
      @NonNull ImageView ivCenter, @NonNull ImageView ivCurr, @NonNull ImageView ivHi,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvCenter,
      @NonNull TextView tvConfirm, @NonNull TextView tvLeft, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull LoopViewLayout vSwitch) {
    this.rootView = rootView;
    this.container = container;
    this.groupTables = groupTables;
    this.ivBottom = ivBottom;
    this.ivCenter = ivCenter;
    this.ivCurr = ivCurr;
    this.ivHi = ivHi;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvCenter = tvCenter;
    this.tvConfirm = tvConfirm;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached until the
    // caller adds getRoot() to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPortraitPeopleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: parent only supplies layout params for the root, and the
    // addView below does the attaching when it is asked for.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPortraitPeopleSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, skipping the constructor and landing on the
    // throw below. Lookups run in field order and stop at the first miss, so later ids are never
    // checked.
    missingId: {
      id = R.id.Q9;
      // findChildViewById searches the root's descendants but not the root itself, and returns
      // null when rootView is not a ViewGroup.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ui;
      // The result is cast to the declared type, so a view with this id but of another class
      // throws ClassCastException instead of yielding null.
      Group groupTables = ViewBindings.findChildViewById(rootView, id);
      if (groupTables == null) {
        break missingId;
      }

      id = R.id.Ro;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.sp;
      ImageView ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.aq;
      ImageView ivCurr = ViewBindings.findChildViewById(rootView, id);
      if (ivCurr == null) {
        break missingId;
      }

      id = R.id.gr;
      ImageView ivHi = ViewBindings.findChildViewById(rootView, id);
      if (ivHi == null) {
        break missingId;
      }

      id = R.id.Ar;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.Yt;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.lR;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.QR;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.sU;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.fX;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.rZ;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.u30;
      LoopViewLayout vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException even after every child was found.
      return new ActivityPortraitPeopleSelectBinding((ConstraintLayout) rootView, container,
          groupTables, ivBottom, ivCenter, ivCurr, ivHi, ivLeft, ivRight, tvCenter, tvConfirm,
          tvLeft, tvRight, tvTitle, vSwitch);
    }
    // id still holds the failed lookup. For example, if ivHi was absent the block was left with id
    // = R.id.gr, and getResourceName turns that into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
