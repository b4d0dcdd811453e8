/*
 * Gives typed access to layout R.layout.A0, a LinearLayout root that holds a TextView and a
 * LottieAnimationView. inflate inflates the layout and delegates to bind. bind looks up the two
 * children by id and throws a NullPointerException naming the first one not found. Otherwise it
 * stores the root and both children in final fields.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.baseui.R;

public final class CommonLoadingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonLoadingText;

  /**
   * Refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout loading;

  @NonNull
  public final LottieAnimationView lottieLoadingAnim;

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Parent only shapes the layout params. When attachToRoot is true the view is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLoadingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.l3;
      TextView commonLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (commonLoadingText == null) {
        break missingId;
      }

      // Taken from the root between the two lookups and needs no check. A missing text view
      // therefore still reports R.id.l3, and a missing animation view reports R.id.W7.
      LinearLayout loading = (LinearLayout) rootView;

      id = R.id.W7;
      LottieAnimationView lottieLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingAnim == null) {
        break missingId;
      }

      return new CommonLoadingViewBinding((LinearLayout) rootView, commonLoadingText, loading,
          lottieLoadingAnim);
    }
    // Converts the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private CommonLoadingViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonLoadingText, @NonNull LinearLayout loading,
      @NonNull LottieAnimationView lottieLoadingAnim) {
    this.rootView = rootView;
    this.commonLoadingText = commonLoadingText;
    this.loading = loading;
    this.lottieLoadingAnim = lottieLoadingAnim;
  }
}
