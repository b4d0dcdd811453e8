/*
 * Binds the conversations layout R.layout.L to four typed fields: a container, a top bar held as a
 * plain ConstraintLayout, and the bar's back image and title text. inflate delegates to bind,
 * which looks the views up in order. bind throws on the first missing id, so a returned instance
 * always has all four fields set.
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

public final class ActivityConversationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgTopbarBack;

  /**
   * Declared as a ConstraintLayout, although the confession-detail binding declares the view under
   * the same id R.id.VO as a TopBarView.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTopbarTitle;

  private ActivityConversationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgTopbarBack,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgTopbarBack = imgTopbarBack;
    this.topBar = topBar;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    // The lookup order Q9, Gl, VO, BZ decides which id is reported. For example, if the views
    // under Gl and BZ are both missing, the message names Gl only.
    missingId: {
      id = R.id.Q9;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.Gl;
      ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack == null) {
        break missingId;
      }

      id = R.id.VO;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.BZ;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // Throws a ClassCastException if the bound view is not a ConstraintLayout, even when all
      // four lookups succeeded.
      return new ActivityConversationsBinding((ConstraintLayout) rootView, container, imgTopbarBack,
          topBar, tvTopbarTitle);
    }
    // Resolves the failing numeric id to its resource name for the message. An unknown id makes
    // this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
