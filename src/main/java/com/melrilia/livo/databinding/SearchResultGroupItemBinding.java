/*
 * Binds a layout with a ConstraintLayout root and four children: the CircleImageView
 * imgGroupAvatar, the ImageView ivGo, and the TextViews tvGroupId and tvGroupName. inflate creates
 * the tree without attaching, adds it to a parent only on request, and passes the root to bind.
 * bind resolves the four ids in order and builds the binding when every one is found, or throws a
 * NullPointerException naming the first missing id.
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
import com.melrilia.livo.biz.baseui.round.CircleImageView;

public final class SearchResultGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so bind needs the view under R.id.Jk to be that class or a subclass;
   * a plain ImageView there fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CircleImageView imgGroupAvatar;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final TextView tvGroupId;

  @NonNull
  public final TextView tvGroupName;

  private SearchResultGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgGroupAvatar, @NonNull ImageView ivGo,
      @NonNull TextView tvGroupId, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.imgGroupAvatar = imgGroupAvatar;
    this.ivGo = ivGo;
    this.tvGroupId = tvGroupId;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach, so the result is the layout's own root; attaching
    // happens separately when attachToParent is true.
    View root = inflater.inflate(R.layout.xe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultGroupItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.Jk;
      CircleImageView imgGroupAvatar = ViewBindings.findChildViewById(rootView, R.id.Jk);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.Yq;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, R.id.Yq);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.BT;
      TextView tvGroupId = ViewBindings.findChildViewById(rootView, R.id.BT);
      if (tvGroupId == null) {
        break missingId;
      }

      id = R.id.CT;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, R.id.CT);
      if (tvGroupName == null) {
        break missingId;
      }

      return new SearchResultGroupItemBinding((ConstraintLayout) rootView, imgGroupAvatar, ivGo,
          tvGroupId, tvGroupName);
    }
    // Reached only through a break, when id holds the first lookup that returned null; for
    // instance, with R.id.Jk and R.id.Yq present but R.id.BT absent, the message names R.id.BT and
    // R.id.CT is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
