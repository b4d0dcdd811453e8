/*
 * Binds a layout with a ConstraintLayout root and three children: the ImageViews imgHistoryDelete
 * and imgHistoryIcon and the TextView tvHistoryKeyword. Both inflate overloads inflate without
 * attaching, add the root to a parent only when asked, and pass it to bind. bind checks the three
 * ids in order and builds the binding only when all are found, otherwise throwing with the name of
 * the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class SearchHistoryKeywordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgHistoryDelete;

  @NonNull
  public final ImageView imgHistoryIcon;

  @NonNull
  public final TextView tvHistoryKeyword;

  private SearchHistoryKeywordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgHistoryDelete, @NonNull ImageView imgHistoryIcon,
      @NonNull TextView tvHistoryKeyword) {
    this.rootView = rootView;
    this.imgHistoryDelete = imgHistoryDelete;
    this.imgHistoryIcon = imgHistoryIcon;
    this.tvHistoryKeyword = tvHistoryKeyword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView below is called on it
    // without a check.
    View root = inflater.inflate(R.layout.we, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryKeywordBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookups run imgHistoryDelete, imgHistoryIcon, tvHistoryKeyword; if both R.id.Mk and
      // R.id.LT were absent, only R.id.Mk would be reported, because the first failed check ends
      // the block.
      id = R.id.Mk;
      ImageView imgHistoryDelete = ViewBindings.findChildViewById(rootView, R.id.Mk);
      if (imgHistoryDelete == null) {
        break missingId;
      }

      id = R.id.Nk;
      ImageView imgHistoryIcon = ViewBindings.findChildViewById(rootView, R.id.Nk);
      if (imgHistoryIcon == null) {
        break missingId;
      }

      id = R.id.LT;
      TextView tvHistoryKeyword = ViewBindings.findChildViewById(rootView, R.id.LT);
      if (tvHistoryKeyword == null) {
        break missingId;
      }

      return new SearchHistoryKeywordBinding((ConstraintLayout) rootView, imgHistoryDelete,
          imgHistoryIcon, tvHistoryKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
