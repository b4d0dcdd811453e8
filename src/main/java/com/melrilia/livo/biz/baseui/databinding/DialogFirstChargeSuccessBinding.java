/*
 * Binds the seven required children of layout R.layout.r1, including a RecyclerView and a
 * LinearLayout, to typed final fields. inflate creates the view tree and forwards its root to
 * bind. bind finds each child in order and builds the instance only after all are present; a
 * missing child ends bind with an exception naming its id.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;
import com.melrilia.livo.biz.baseui.views.text.GradientTextView;

public final class DialogFirstChargeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.N2 is bound here as ImageView, while another binding in this package takes it as
   * AppCompatImageView. The field type only has to be a supertype of the class the layout
   * inflates.
   */
  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * bind casts the view at R.id.Gd to GradientTextView, so a plain TextView under that id in this
   * layout would fail with ClassCastException.
   */
  @NonNull
  public final GradientTextView titleTV;

  @NonNull
  public final ImageView topView;

  private DialogFirstChargeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIV, @NonNull TextView confirmTV, @NonNull TextView contentTV,
      @NonNull RecyclerView mList, @NonNull LinearLayout mainLayout,
      @NonNull GradientTextView titleTV, @NonNull ImageView topView) {
    this.rootView = rootView;
    this.closeIV = closeIV;
    this.confirmTV = confirmTV;
    this.contentTV = contentTV;
    this.mList = mList;
    this.mainLayout = mainLayout;
    this.titleTV = titleTV;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstChargeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the layout root is returned for bind; addView then attaches it
   * only when attachToParent is true.
   */
  @NonNull
  public static DialogFirstChargeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.r1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order is closeIV, confirmTV, contentTV, mList, mainLayout, titleTV, topView. If
   * only topView is absent, the six earlier lookups succeed, id is R.id.Nd at the break, and that
   * resource name appears in the message. The root must itself be a ConstraintLayout for the final
   * cast.
   */
  @NonNull
  public static DialogFirstChargeSuccessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.N2;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView confirmTV = ViewBindings.findChildViewById(rootView, id);
      if (confirmTV == null) {
        break missingId;
      }

      id = R.id.y3;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.Z7;
      RecyclerView mList = ViewBindings.findChildViewById(rootView, id);
      if (mList == null) {
        break missingId;
      }

      id = R.id.f8;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.Gd;
      GradientTextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.Nd;
      ImageView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new DialogFirstChargeSuccessBinding((ConstraintLayout) rootView, closeIV, confirmTV,
          contentTV, mList, mainLayout, titleTV, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
