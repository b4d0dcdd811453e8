/*
 * Binds a tag item layout with one text view under a ConstraintLayout root: bind finds the tag
 * name view, throws if it is absent, and otherwise wraps it with the root.
 */
package com.melrilia.livo.biz.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.biz.baseui.R;

public final class UnsetTagItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public static UnsetTagItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnsetTagItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item root is inflated with parent-based layout params, then added manually if
    // attachToParent is true, which needs a non-null parent.
    View view = inflater.inflate(R.layout.w4, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  private UnsetTagItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.tvTagName = tvTagName;
  }

  @NonNull
  public static UnsetTagItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // This is the only child lookup, so any failure reports R.id.Oe.
      id = R.id.Oe;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // This cast throws if the root passed to bind is not a ConstraintLayout.
      return new UnsetTagItemViewBinding((ConstraintLayout) rootView, tvTagName);
    }
    // The resource name of the missing id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
