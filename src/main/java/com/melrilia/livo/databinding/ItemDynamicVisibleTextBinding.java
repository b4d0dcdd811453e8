/*
 * Wraps the layout R.layout.D8, whose ConstraintLayout root holds one AppCompatTextView; inflate
 * produces the tree and bind resolves that text view by id, throwing if it is absent.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class ItemDynamicVisibleTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCommentVisibleMsg;

  private ItemDynamicVisibleTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCommentVisibleMsg) {
    this.rootView = rootView;
    this.tvCommentVisibleMsg = tvCommentVisibleMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVisibleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVisibleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.D8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicVisibleTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.OR;
      // findChildViewById returns null rather than throwing, which lets the null check send a
      // missing view to the named error below.
      AppCompatTextView tvCommentVisibleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentVisibleMsg == null) {
        break missingId;
      }

      return new ItemDynamicVisibleTextBinding((ConstraintLayout) rootView, tvCommentVisibleMsg);
    }
    // Reached only through the break above, when the one lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
