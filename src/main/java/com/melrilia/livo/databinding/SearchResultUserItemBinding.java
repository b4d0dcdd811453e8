/*
 * Exposes a CircleImageView and two TextViews from a ConstraintLayout-rooted layout. Construction
 * goes through inflate, which inflates unattached, attaches on request and calls bind, or through
 * bind on an existing view. bind fills a local for each child in order and breaks out of the
 * labelled block at the first null, leaving id set to the one that failed. The constructor is
 * private, so the only way to get an instance is a bind call that found all three views.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;

public final class SearchResultUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgGroupAvatar;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserUid;

  private SearchResultUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgGroupAvatar, @NonNull TextView tvUserName,
      @NonNull TextView tvUserUid) {
    this.rootView = rootView;
    this.imgGroupAvatar = imgGroupAvatar;
    this.tvUserName = tvUserName;
    this.tvUserUid = tvUserUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is inflated unattached and its layout_ attributes have
    // nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attaching is done by addView only when requested,
    // and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.Ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultUserItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.Jk;
      // Lookups run in the same order as the constructor parameters; the first null lookup ends
      // the block.
      CircleImageView imgGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgGroupAvatar == null) {
        break missingId;
      }

      id = R.id.PZ;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.RZ;
      TextView tvUserUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUid == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SearchResultUserItemBinding((ConstraintLayout) rootView, imgGroupAvatar,
          tvUserName, tvUserUid);
    }
    // For example, if only the third lookup fails, id still holds that id and the message names
    // its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
