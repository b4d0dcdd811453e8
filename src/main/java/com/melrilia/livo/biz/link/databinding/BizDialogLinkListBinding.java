/*
 * Binds a dialog layout to typed fields: inflate creates the tree and hands its root to bind,
 * which looks up each required child by id, wraps the included item through its own binding class
 * and builds the object. A lookup that returns null stops the build and throws with the id's
 * resource name, so every public field is set once construction succeeds.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.link.R;

public final class BizDialogLinkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Holds a binding for an included layout rather than a raw view, so its children are reached
   * through that binding.
   */
  @NonNull
  public final BizLinkApplyListItemViewBinding includeApplyItem;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvApplyCount;

  @NonNull
  public final AppCompatTextView tvApplyTitle;

  @NonNull
  public final View vApplyLine;

  private BizDialogLinkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout clBottom,
      @NonNull BizLinkApplyListItemViewBinding includeApplyItem,
      @NonNull ConstraintLayout rootContainer, @NonNull RecyclerView rvContent,
      @NonNull AppCompatTextView tvApplyCount, @NonNull AppCompatTextView tvApplyTitle,
      @NonNull View vApplyLine) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.clBottom = clBottom;
    this.includeApplyItem = includeApplyItem;
    this.rootContainer = rootContainer;
    this.rvContent = rvContent;
    this.tvApplyCount = tvApplyCount;
    this.tvApplyTitle = tvApplyTitle;
    this.vApplyLine = vApplyLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizDialogLinkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root inflates without layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizDialogLinkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true, so the layout's own root comes
    // back, not parent; parent is still passed so its layout params apply to the root.
    View root = inflater.inflate(R.layout.G, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizDialogLinkListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view; if R.id.S2 is
    // not found, id still holds it and the message names that resource.
    missingId: {
      id = R.id.I1;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.S2;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.T6;
      View includeApplyItem = ViewBindings.findChildViewById(rootView, id);
      if (includeApplyItem == null) {
        break missingId;
      }
      // The found view is bound through its own binding class; any exception from that bind passes
      // straight to the caller.
      BizLinkApplyListItemViewBinding binding_includeApplyItem = BizLinkApplyListItemViewBinding.bind(includeApplyItem);

      // The root itself, with no lookup, so this step never breaks out; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.Kc;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.Gf;
      AppCompatTextView tvApplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyCount == null) {
        break missingId;
      }

      id = R.id.If;
      AppCompatTextView tvApplyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTitle == null) {
        break missingId;
      }

      id = R.id.Xg;
      View vApplyLine = ViewBindings.findChildViewById(rootView, id);
      if (vApplyLine == null) {
        break missingId;
      }

      return new BizDialogLinkListBinding((ConstraintLayout) rootView, barrierTop, clBottom,
          binding_includeApplyItem, rootContainer, rvContent, tvApplyCount, tvApplyTitle,
          vApplyLine);
    }
    // Reached only by a break; getResourceName turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
