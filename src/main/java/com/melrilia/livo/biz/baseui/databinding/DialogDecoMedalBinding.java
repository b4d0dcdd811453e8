/*
 * Keeps direct references to the nine named child views of the R.layout.j1 dialog under a
 * RelativeLayout root, so callers can reach them without repeated lookups. The inflate methods
 * build the tree and pass it to bind, and bind also accepts a tree that already exists. bind looks
 * up every child by id in a fixed order and either returns a fully filled binding or throws,
 * naming the first id it could not find.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Every field is final and is set only in the private constructor, which only bind calls, so no
 * binding ever holds a partial set of views.
 */
public final class DialogDecoMedalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final TextView goTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final SVGAImageView mSVGAImage;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final View preView;

  @NonNull
  public final TextView wayDescTV;

  private DialogDecoMedalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIV,
      @NonNull TextView confirmTV, @NonNull LinearLayout contentLL, @NonNull TextView goTV,
      @NonNull ImageView iconIV, @NonNull SVGAImageView mSVGAImage, @NonNull TextView nameTV,
      @NonNull View preView, @NonNull TextView wayDescTV) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentLL = contentLL;
    this.goTV = goTV;
    this.iconIV = iconIV;
    this.mSVGAImage = mSVGAImage;
    this.nameTV = nameTV;
    this.preView = preView;
    this.wayDescTV = wayDescTV;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout attributes on the root of R.layout.j1 get no parent to resolve
   * against and the root stays detached.
   */
  @NonNull
  public static DialogDecoMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecoMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it; attaching is done just below, so one path serves both cases.
    View root = inflater.inflate(R.layout.j1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout because the constructor call casts it, so a root of another
   * type throws ClassCastException after all nine lookups succeed.
   */
  @NonNull
  public static DialogDecoMedalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, id still holds the one that
      // failed; when several views are absent, the order of these steps decides which one the
      // error reports.
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.v3;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.E5;
      TextView goTV = ViewBindings.findChildViewById(rootView, id);
      if (goTV == null) {
        break missingId;
      }

      id = R.id.U5;
      ImageView iconIV = ViewBindings.findChildViewById(rootView, id);
      if (iconIV == null) {
        break missingId;
      }

      id = R.id.d8;
      SVGAImageView mSVGAImage = ViewBindings.findChildViewById(rootView, id);
      if (mSVGAImage == null) {
        break missingId;
      }

      id = R.id.u9;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.za;
      View preView = ViewBindings.findChildViewById(rootView, id);
      if (preView == null) {
        break missingId;
      }

      id = R.id.Kf;
      TextView wayDescTV = ViewBindings.findChildViewById(rootView, id);
      if (wayDescTV == null) {
        break missingId;
      }

      return new DialogDecoMedalBinding((RelativeLayout) rootView, closeIV, confirmTV, contentLL,
          goTV, iconIV, mSVGAImage, nameTV, preView, wayDescTV);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
