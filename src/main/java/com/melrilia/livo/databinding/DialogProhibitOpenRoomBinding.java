/*
 * Wraps the inflated R.layout.l5 dialog layout with typed references to its six required children:
 * the clContent container, a TextView, two AppCompatImageView fields and two AppCompatTextView
 * fields. inflate creates the root and passes it to bind, which looks up each child by id and only
 * then calls the private constructor. The first missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogProhibitOpenRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Lookups are scoped to this binding's root, so ids also used in other layouts, such as Z6 and
   * Kp here, resolve to this layout's own views.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvProhibitMsg;

  @NonNull
  public final AppCompatTextView tvProhibitTitle;

  private DialogProhibitOpenRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView confirmTV,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvProhibitMsg, @NonNull AppCompatTextView tvProhibitTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.confirmTV = confirmTV;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvProhibitMsg = tvProhibitMsg;
    this.tvProhibitTitle = tvProhibitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProhibitOpenRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the parent's last child; the returned
   * binding is the same either way.
   */
  @NonNull
  public static DialogProhibitOpenRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProhibitOpenRoomBinding bind(@NonNull View rootView) {
    // Each lookup records its id, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.Z6;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // This lookup is checked against the TextView type; if the view under E9 is not a TextView,
      // the cast inside findChildViewById throws ClassCastException.
      id = R.id.E9;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.Kp;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.kr;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.EW;
      AppCompatTextView tvProhibitMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitMsg == null) {
        break missingId;
      }

      id = R.id.FW;
      AppCompatTextView tvProhibitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProhibitTitle == null) {
        break missingId;
      }

      // Every child is non-null by now; the root cast requires the layout's top element to be a
      // ConstraintLayout.
      return new DialogProhibitOpenRoomBinding((ConstraintLayout) rootView, clContent, confirmTV,
          ivClose, ivIcon, tvProhibitMsg, tvProhibitTitle);
    }
    // Converts the failing numeric id to its resource name for the message, for example the name
    // of R.id.EW if only the message view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
