/*
 * Wraps one inflated layout, a ConstraintLayout root, in an object whose fields reference its
 * child views. The two inflate methods create the tree and pass its root to bind; bind looks up
 * fifteen children by id, in the order the fields are declared, and throws naming the first id it
 * cannot find. A caller that already has the tree can call bind directly. One extra field,
 * viewRoot, is not looked up at all but taken from the root itself, so after construction every
 * field is non-null and belongs to the tree returned by getRoot.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomMoreBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMinify;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final AppCompatImageView ivReport;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llMinify;

  @NonNull
  public final LinearLayout llOffline;

  @NonNull
  public final LinearLayout llReport;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvMinify;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvShare;

  /**
   * Same object as rootView; bind fills it by casting the root, not by id lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  /**
   * No parent is passed, so the root is not attached and root-level layout attributes that depend
   * on a container are not applied.
   */
  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here; attachToRoot stays false so inflate returns the new
    // root, not the parent, which bind then searches.
    View root = inflater.inflate(R.layout.P5, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Argument order must match the call in bind: five ImageView-typed, five LinearLayout and five
   * TextView parameters sit side by side, so swapping two of one type still compiles but binds
   * fields to the wrong views.
   */
  private DialogRoomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMinify, @NonNull ImageView ivOffline,
      @NonNull AppCompatImageView ivReport, @NonNull ImageView ivShare,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llMinify,
      @NonNull LinearLayout llOffline, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llShare, @NonNull TextView tvClose, @NonNull TextView tvMinify,
      @NonNull TextView tvOffline, @NonNull TextView tvReport, @NonNull TextView tvShare,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMinify = ivMinify;
    this.ivOffline = ivOffline;
    this.ivReport = ivReport;
    this.ivShare = ivShare;
    this.llClose = llClose;
    this.llMinify = llMinify;
    this.llOffline = llOffline;
    this.llReport = llReport;
    this.llShare = llShare;
    this.tvClose = tvClose;
    this.tvMinify = tvMinify;
    this.tvOffline = tvOffline;
    this.tvReport = tvReport;
    this.tvShare = tvShare;
    this.viewRoot = viewRoot;
  }

  @NonNull
  public static DialogRoomMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so a break leaves it set to the failing id; e.g. if
    // ivClose and ivMinify are found and the ivOffline lookup returns null, id is R.id.Ls and
    // later ids are never searched.
    missingId: {
      id = R.id.Kp;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.us;
      ImageView ivMinify = ViewBindings.findChildViewById(rootView, id);
      if (ivMinify == null) {
        break missingId;
      }

      id = R.id.Ls;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      id = R.id.Ut;
      // The result is cast to AppCompatImageView on assignment, so a view of another class under
      // this id throws ClassCastException here instead of being reported missing.
      AppCompatImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.Mu;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.Xw;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ax;
      LinearLayout llMinify = ViewBindings.findChildViewById(rootView, id);
      if (llMinify == null) {
        break missingId;
      }

      id = R.id.bx;
      LinearLayout llOffline = ViewBindings.findChildViewById(rootView, id);
      if (llOffline == null) {
        break missingId;
      }

      id = R.id.ex;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      id = R.id.gx;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.HR;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.cV;
      TextView tvMinify = ViewBindings.findChildViewById(rootView, id);
      if (tvMinify == null) {
        break missingId;
      }

      id = R.id.OV;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.XW;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.dY;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Cast happens after all fifteen lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this point.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new DialogRoomMoreBinding((ConstraintLayout) rootView, ivClose, ivMinify, ivOffline,
          ivReport, ivShare, llClose, llMinify, llOffline, llReport, llShare, tvClose, tvMinify,
          tvOffline, tvReport, tvShare, viewRoot);
    }
    // Only reachable via break; the message carries the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
