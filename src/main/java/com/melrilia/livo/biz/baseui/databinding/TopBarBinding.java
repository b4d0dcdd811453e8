/*
 * Binds a top bar layout with a back image, a right-hand image, a right-hand text and a title text
 * under a ConstraintLayout root. inflate creates the bar and passes it to bind. bind looks up the
 * four children in order and creates the instance only when all of them exist.
 */
package com.melrilia.livo.biz.baseui.databinding;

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

import com.melrilia.livo.biz.baseui.R;

public final class TopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTopbarBack;

  @NonNull
  public final ImageView rightIV;

  @NonNull
  public final TextView tvTopbarRighttext;

  @NonNull
  public final TextView tvTopbarTitle;

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the bar layout params for that parent
    // while returning the bar itself. Attaching follows only on request and needs a non-null
    // parent.
    View view = inflater.inflate(R.layout.t4, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private TopBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTopbarBack,
      @NonNull ImageView rightIV, @NonNull TextView tvTopbarRighttext,
      @NonNull TextView tvTopbarTitle) {
    this.rootView = rootView;
    this.imgTopbarBack = imgTopbarBack;
    this.rightIV = rightIV;
    this.tvTopbarRighttext = tvTopbarRighttext;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The back image is looked up first, then the right image, the right text and the title. The
      // exception names the earliest of these that is missing.
      id = R.id.k6;
      ImageView imgTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbarBack == null) {
        break missingId;
      }

      id = R.id.cb;
      ImageView rightIV = ViewBindings.findChildViewById(rootView, id);
      if (rightIV == null) {
        break missingId;
      }

      id = R.id.Re;
      TextView tvTopbarRighttext = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRighttext == null) {
        break missingId;
      }

      id = R.id.Se;
      TextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. getRoot() later returns that
      // same view.
      return new TopBarBinding((ConstraintLayout) rootView, imgTopbarBack, rightIV,
          tvTopbarRighttext, tvTopbarTitle);
    }
    // Because id is reassigned before each lookup, it identifies exactly the view that came back
    // null, for example R.id.Se when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
