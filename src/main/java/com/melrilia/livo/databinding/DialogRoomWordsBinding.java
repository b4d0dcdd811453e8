/*
 * Binds the tree of layout R.layout.d6 and exposes nine required descendants as public final
 * fields. These are a clickable ConstraintLayout, four images, two RecyclerViews, a text view and
 * a plain View. Both inflate overloads hand the fresh root to bind. bind searches for each child
 * in a fixed order and fails on the first one absent, so a binding never exists with a missing
 * field. Callers then use getRoot for the tree and the fields for its parts, with no further
 * lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomWordsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnStartComment;

  @NonNull
  public final ImageView ivCommentBg;

  @NonNull
  public final ImageView ivEmoticon;

  @NonNull
  public final ImageView ivPixelLeft;

  @NonNull
  public final ImageView ivPixelRight;

  /**
   * recyclerView and rvCommon have the same type but are distinct views found under different ids,
   * R.id.EE and R.id.IG, so mixing them up still compiles.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final TextView tvStartCommentTip;

  @NonNull
  public final View vSplit;

  private DialogRoomWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnStartComment, @NonNull ImageView ivCommentBg,
      @NonNull ImageView ivEmoticon, @NonNull ImageView ivPixelLeft,
      @NonNull ImageView ivPixelRight, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvCommon, @NonNull TextView tvStartCommentTip, @NonNull View vSplit) {
    this.rootView = rootView;
    this.btnStartComment = btnStartComment;
    this.ivCommentBg = ivCommentBg;
    this.ivEmoticon = ivEmoticon;
    this.ivPixelLeft = ivPixelLeft;
    this.ivPixelRight = ivPixelRight;
    this.recyclerView = recyclerView;
    this.rvCommon = rvCommon;
    this.tvStartCommentTip = tvStartCommentTip;
    this.vSplit = vSplit;
  }

  @NonNull
  public static DialogRoomWordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument call with no parent and no attaching; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The override narrows the ViewBinding return type to ConstraintLayout. It returns the same
    // object bind received as rootView.
    return rootView;
  }

  @NonNull
  public static DialogRoomWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching is done separately below, so bind always
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.d6, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomWordsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any null lookup into a jump to the error path below. Since id is
    // assigned before each search, it identifies the failed view when the jump happens.
    missingId: {
      id = R.id.R4;
      ConstraintLayout btnStartComment = ViewBindings.findChildViewById(rootView, id);
      if (btnStartComment == null) {
        break missingId;
      }

      id = R.id.Pp;
      ImageView ivCommentBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentBg == null) {
        break missingId;
      }

      id = R.id.yq;
      ImageView ivEmoticon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoticon == null) {
        break missingId;
      }

      id = R.id.Ws;
      ImageView ivPixelLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivPixelLeft == null) {
        break missingId;
      }

      id = R.id.Xs;
      ImageView ivPixelRight = ViewBindings.findChildViewById(rootView, id);
      if (ivPixelRight == null) {
        break missingId;
      }

      id = R.id.EE;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.IG;
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
      if (rvCommon == null) {
        break missingId;
      }

      id = R.id.sY;
      TextView tvStartCommentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCommentTip == null) {
        break missingId;
      }

      id = R.id.r30;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      // This line is reached only after all nine lookups returned views. The positional arguments
      // must follow the constructor's parameter order, and same-typed neighbours such as the two
      // RecyclerViews would not be caught by the compiler if swapped.
      return new DialogRoomWordsBinding((ConstraintLayout) rootView, btnStartComment, ivCommentBg,
          ivEmoticon, ivPixelLeft, ivPixelRight, recyclerView, rvCommon, tvStartCommentTip, vSplit);
    }
    // getResourceName turns the failing integer id into its resource name, so the exception
    // message shows a readable identifier rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
