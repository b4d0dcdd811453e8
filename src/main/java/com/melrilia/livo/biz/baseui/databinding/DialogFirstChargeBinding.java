/*
 * Binds the nine required children of layout R.layout.p1 to typed final fields, so code using the
 * dialog can reach its list, container and avatar views without id lookups of its own. inflate
 * builds the tree and passes its root to bind. bind checks the children in declaration order and
 * creates the instance through the private constructor only if none is missing; otherwise it
 * throws, naming the first absent id.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.widget.LivePowerRoundedView;

public final class DialogFirstChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final CircleImageView avatarIV;

  /**
   * A ConstraintLayout Group is a view in the tree, so bind finds it by id like any other child.
   * It refers to other views by id rather than containing them.
   */
  @NonNull
  public final Group avatarLayout;

  @NonNull
  public final ImageView avatarLineIV;

  @NonNull
  public final LivePowerRoundedView avatarLive;

  @NonNull
  public final AppCompatImageView closeIV;

  @NonNull
  public final FrameLayout container;

  /**
   * bind sets nothing on this list; any adapter has to be supplied by the caller.
   */
  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView tipsTV;

  private DialogFirstChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIV,
      @NonNull CircleImageView avatarIV, @NonNull Group avatarLayout,
      @NonNull ImageView avatarLineIV, @NonNull LivePowerRoundedView avatarLive,
      @NonNull AppCompatImageView closeIV, @NonNull FrameLayout container,
      @NonNull RecyclerView mList, @NonNull TextView tipsTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.avatarIV = avatarIV;
    this.avatarLayout = avatarLayout;
    this.avatarLineIV = avatarLineIV;
    this.avatarLive = avatarLive;
    this.closeIV = closeIV;
    this.container = container;
    this.mList = mList;
    this.tipsTV = tipsTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so LayoutInflater returns the layout root, which bind requires. A given
   * parent still supplies layout params, and addView runs only when attachToParent is true.
   */
  @NonNull
  public static DialogFirstChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.p1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids and layouts are separate resource types, so R.id.p1, checked first here, is unrelated to
   * R.layout.p1 used by inflate. Checks stop at the first missing view. For example, with every
   * child present except mList, the block breaks with id = R.id.Z7 and the exception names that
   * id, leaving tipsTV unchecked. A root that is not a ConstraintLayout passes all lookups and
   * then fails the cast with ClassCastException.
   */
  @NonNull
  public static DialogFirstChargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.p1;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.B1;
      CircleImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.C1;
      Group avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.D1;
      ImageView avatarLineIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarLineIV == null) {
        break missingId;
      }

      id = R.id.E1;
      LivePowerRoundedView avatarLive = ViewBindings.findChildViewById(rootView, id);
      if (avatarLive == null) {
        break missingId;
      }

      id = R.id.N2;
      AppCompatImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.r3;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Z7;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.Cd;
      TextView tipsTV = ViewBindings.findChildViewById(rootView, id);
      if (tipsTV == null) {
        break missingId;
      }

      return new DialogFirstChargeBinding((ConstraintLayout) rootView, arrowIV, avatarIV,
          avatarLayout, avatarLineIV, avatarLive, closeIV, container, mList, tipsTV);
    }
    // Resolves the int id to its package:type/entry name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
