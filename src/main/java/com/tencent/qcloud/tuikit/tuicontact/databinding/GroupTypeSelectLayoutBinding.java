/*
 * Holds typed references to the title bar, text view and RecyclerView of the
 * group_type_select_layout tree. The two inflate overloads build the tree and pass it to bind.
 * Bind checks the three children in turn and only then creates the holder through the private
 * constructor. Calling bind directly suits a view inflated by other means, and the holder keeps no
 * state beyond these final references.
 */
package com.tencent.qcloud.tuikit.tuicontact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.tuicontact.R;

public final class GroupTypeSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TitleBarLayout createGroupBar;

  @NonNull
  public final TextView groupTypeText;

  @NonNull
  public final RecyclerView recycler;

  private GroupTypeSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleBarLayout createGroupBar, @NonNull TextView groupTypeText,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.createGroupBar = createGroupBar;
    this.groupTypeText = groupTypeText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can compute fitting layout params; attaching is
    // always left to the addView below.
    View root = inflater.inflate(R.layout.group_type_select_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupTypeSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null; e.g. with create_group_bar absent, id
    // stays R.id.create_group_bar and recycler is never searched.
    missingId: {
      id = R.id.create_group_bar;
      TitleBarLayout createGroupBar = ViewBindings.findChildViewById(rootView, id);
      if (createGroupBar == null) {
        break missingId;
      }

      id = R.id.group_type_text;
      TextView groupTypeText = ViewBindings.findChildViewById(rootView, id);
      if (groupTypeText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Succeeds only when the root itself is a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new GroupTypeSelectLayoutBinding((RelativeLayout) rootView, createGroupBar,
          groupTypeText, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
