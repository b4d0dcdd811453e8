/*
 * Binds the layout_task_center_tab_select3 layout, a ConstraintLayout root containing the child
 * views v_tab1_click, v_tab2_click and v_tab3_click exposed as fields. The inflate overloads
 * inflate the layout and forward the root to bind, which looks the three children up in order and
 * constructs the binding only when none of them is missing.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.melrilia.livo.R;

public final class LayoutTaskCenterTabSelect3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View vTab1Click;

  @NonNull
  public final View vTab2Click;

  @NonNull
  public final View vTab3Click;

  private LayoutTaskCenterTabSelect3Binding(@NonNull ConstraintLayout rootView, @NonNull View vTab1Click, @NonNull View vTab2Click, @NonNull View vTab3Click) {
    this.rootView = rootView;
    this.vTab1Click = vTab1Click;
    this.vTab2Click = vTab2Click;
    this.vTab3Click = vTab3Click;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskCenterTabSelect3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskCenterTabSelect3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout itself; the parent only contributes
    // layout params, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_task_center_tab_select3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskCenterTabSelect3Binding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; a failed lookup breaks out with id still set to it, so a
    // missing v_tab3_click reports R.id.v_tab3_click after the first two were found.
    int id;
    missingId: {
      id = R.id.v_tab1_click;
      View vTab1Click = ViewBindings.findChildViewById(rootView, id);
      if (vTab1Click == null) {
        break missingId;
      }

      id = R.id.v_tab2_click;
      View vTab2Click = ViewBindings.findChildViewById(rootView, id);
      if (vTab2Click == null) {
        break missingId;
      }

      id = R.id.v_tab3_click;
      View vTab3Click = ViewBindings.findChildViewById(rootView, id);
      if (vTab3Click == null) {
        break missingId;
      }

      return new LayoutTaskCenterTabSelect3Binding((ConstraintLayout) rootView, vTab1Click, vTab2Click, vTab3Click);
    }
    // getResourceName yields the id as package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
