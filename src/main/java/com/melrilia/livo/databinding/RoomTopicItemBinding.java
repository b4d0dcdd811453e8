/*
 * Binds an item layout, R.layout.re, with a ConstraintLayout root and two text views. bind casts
 * the root, finds tvContent and then tvJoin by id, and either constructs the binding or throws
 * with the first missing id's name. The public root field and getRoot both give the same root
 * view.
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

public final class RoomTopicItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the same object as the private rootView, which gives callers the root as a
   * typed field without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvJoin;

  private RoomTopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull TextView tvContent, @NonNull TextView tvJoin) {
    this.rootView = rootView;
    this.root = root;
    this.tvContent = tvContent;
    this.tvJoin = tvJoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTopicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the root is attached by the addView call below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.re, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTopicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.RR;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.lU;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      return new RoomTopicItemBinding((ConstraintLayout) rootView, root, tvContent, tvJoin);
    }
    // This line is reached only through a break; if tvContent is found but tvJoin is not, id is
    // R.id.lU when its name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
