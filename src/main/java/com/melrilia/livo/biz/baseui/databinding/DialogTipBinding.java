/*
 * Keeps direct references to the ConstraintLayout root of a dialog layout and eight of its
 * children: two buttons, a divider view, an image, two spacers and two text views. Callers set
 * them up without repeated lookups. A caller gets an instance either from inflate, which builds
 * the view tree from the layout resource and passes its root to bind, or by calling bind on a tree
 * it already holds. bind resolves each child by id in field order. It either returns a binding
 * with every field set or throws, so no field of a returned instance is null.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView logoIV;

  @NonNull
  public final Space space4;

  @NonNull
  public final Space spaceTop8;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Inflates with no parent, so the new root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false because with true the inflater returns the parent instead of the
   * inflated root, and bind would then search the wrong view. When attachToParent is true, addView
   * attaches the root afterwards, so parent must be non-null in that case.
   */
  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.J1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSure, @NonNull View dividerLine, @NonNull ImageView logoIV,
      @NonNull Space space4, @NonNull Space spaceTop8, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.dividerLine = dividerLine;
    this.logoIV = logoIV;
    this.space4 = space4;
    this.spaceTop8 = spaceTop8;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants, and the binding is built only
   * after all eight are found. Example: if R.id.Y1 resolves but R.id.a2 does not, id still holds
   * R.id.a2 at the break, so the exception names that entry and the later six lookups never run.
   */
  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.Y1;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.a2;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.m4;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.U7;
      ImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.gc;
      Space space4 = ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.oc;
      Space spaceTop8 = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop8 == null) {
        break missingId;
      }

      id = R.id.ke;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.Pe;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found.
      return new DialogTipBinding((ConstraintLayout) rootView, btnCancel, btnSure, dividerLine,
          logoIV, space4, spaceTop8, tvContent, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
