/*
 * Binds an activity layout with a LinearLayout root to three Buttons and one TextView: inflate
 * creates the tree and hands its root to bind, which looks up the four children in order and
 * builds the binding, or throws a NullPointerException naming the first id it cannot find.
 */
package com.melrilia.livo.biz.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.link.R;

public final class BizLinkActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button exitlinkBtn;

  @NonNull
  public final Button joinlinkBtn;

  @NonNull
  public final TextView liveidBtn;

  @NonNull
  public final Button showListBtn;

  /**
   * Private, so bind is the only way to build one, and it runs only once all four lookups succeed.
   */
  private BizLinkActivityBinding(@NonNull LinearLayout rootView, @NonNull Button exitlinkBtn,
      @NonNull Button joinlinkBtn, @NonNull TextView liveidBtn, @NonNull Button showListBtn) {
    this.rootView = rootView;
    this.exitlinkBtn = exitlinkBtn;
    this.joinlinkBtn = joinlinkBtn;
    this.liveidBtn = liveidBtn;
    this.showListBtn = showListBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizLinkActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizLinkActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root is returned; adding to parent happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizLinkActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so if R.id.u8 is missing the first two buttons were found,
    // showListBtn is never searched, and the message names the u8 resource.
    missingId: {
      id = R.id.n5;
      Button exitlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitlinkBtn == null) {
        break missingId;
      }

      id = R.id.R7;
      Button joinlinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinlinkBtn == null) {
        break missingId;
      }

      id = R.id.u8;
      TextView liveidBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveidBtn == null) {
        break missingId;
      }

      id = R.id.ud;
      Button showListBtn = ViewBindings.findChildViewById(rootView, id);
      if (showListBtn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup, so a root of another type
      // throws ClassCastException at this point.
      return new BizLinkActivityBinding((LinearLayout) rootView, exitlinkBtn, joinlinkBtn, liveidBtn,
          showListBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
