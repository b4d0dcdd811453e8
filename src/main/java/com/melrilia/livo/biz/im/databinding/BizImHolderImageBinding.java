/*
 * Binds one layout resource, a ConstraintLayout root with a RoundRectImageView, a CutImageView and
 * an AppCompatTextView, to typed fields. inflate builds the tree and bind resolves the three
 * children by id in order, throwing on the first absent one. The private constructor only stores
 * what bind found.
 */
package com.melrilia.livo.biz.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.round.RoundRectImageView;
import com.melrilia.livo.biz.baseui.widget.CutImageView;
import com.melrilia.livo.biz.im.R;

public final class BizImHolderImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundRectImageView imgChat;

  @NonNull
  public final CutImageView imgCutAnimated;

  @NonNull
  public final AppCompatTextView tvFoldContent;

  @NonNull
  public static BizImHolderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizImHolderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent supplies layout params; attaching afterwards requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.z0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizImHolderImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each search, so a break leaves it naming the absent view.
      id = R.id.ta;
      RoundRectImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.xa;
      // Each found view is cast to its declared type, so a view of another class under this id
      // fails with ClassCastException, not the missing-view message.
      CutImageView imgCutAnimated = ViewBindings.findChildViewById(rootView, id);
      if (imgCutAnimated == null) {
        break missingId;
      }

      id = R.id.Zm;
      AppCompatTextView tvFoldContent = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldContent == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so missing children are reported
      // before a wrong root class is noticed.
      return new BizImHolderImageBinding((ConstraintLayout) rootView, imgChat, imgCutAnimated,
          tvFoldContent);
    }
    // For example, with both images found but no fold text, id stays at R.id.Zm and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private BizImHolderImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundRectImageView imgChat, @NonNull CutImageView imgCutAnimated,
      @NonNull AppCompatTextView tvFoldContent) {
    this.rootView = rootView;
    this.imgChat = imgChat;
    this.imgCutAnimated = imgCutAnimated;
    this.tvFoldContent = tvFoldContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
