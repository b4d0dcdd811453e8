/*
 * Keeps the LinearLayout root of a dialog layout and five TextView children, found once by id, so
 * callers can set text and click handlers on each entry directly. inflate builds the tree from the
 * layout resource and hands the root to bind, and bind can also be called on an existing tree.
 * bind checks the five children in field order. It returns a fully populated binding or throws
 * with the name of the first id it could not find.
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

import com.melrilia.livo.biz.baseui.R;

public final class DialogUserDetailMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blackTV;

  @NonNull
  public final TextView cancelTV;

  @NonNull
  public final TextView followTV;

  @NonNull
  public final TextView remarkTV;

  @NonNull
  public final TextView reportTV;

  @NonNull
  public static DialogUserDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater create layout params from parent
   * while still returning the inflated root that bind needs. addView then attaches it only when
   * asked, which requires a non-null parent.
   */
  @NonNull
  public static DialogUserDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.K1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogUserDetailMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView blackTV,
      @NonNull TextView cancelTV, @NonNull TextView followTV, @NonNull TextView remarkTV,
      @NonNull TextView reportTV) {
    this.rootView = rootView;
    this.blackTV = blackTV;
    this.cancelTV = cancelTV;
    this.followTV = followTV;
    this.remarkTV = remarkTV;
    this.reportTV = reportTV;
  }

  /**
   * The lookup result is assigned to TextView. If an id exists but belongs to a view of another
   * class, the call fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static DialogUserDetailMoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.M1;
      TextView blackTV = ViewBindings.findChildViewById(rootView, id);
      if (blackTV == null) {
        break missingId;
      }

      id = R.id.f2;
      TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelTV == null) {
        break missingId;
      }

      id = R.id.k5;
      TextView followTV = ViewBindings.findChildViewById(rootView, id);
      if (followTV == null) {
        break missingId;
      }

      id = R.id.Oa;
      TextView remarkTV = ViewBindings.findChildViewById(rootView, id);
      if (remarkTV == null) {
        break missingId;
      }

      id = R.id.Pa;
      TextView reportTV = ViewBindings.findChildViewById(rootView, id);
      if (reportTV == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A layout with another root type fails here even after all
      // five children were found.
      return new DialogUserDetailMoreBinding((LinearLayout) rootView, blackTV, cancelTV, followTV,
          remarkTV, reportTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
