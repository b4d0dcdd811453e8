/*
 * Binds the item_collect_rv layout: a CardView root holding three TextViews found by id. inflate
 * builds the tree and passes it to bind, which checks name, time and title in that order and
 * builds the binding only when all three exist.
 */
package com.zenlefen.kb_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_me.R;

/**
 * A view binding class for the layout/item_collect_rv.xml layout file.
 */
public final class ItemCollectRvBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
public static ItemCollectRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
}

@NonNull
public static ItemCollectRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_collect_rv, container, false);
  if (attachToParent) {
    container.addView(root);
  }
  return bind(root);
}

private ItemCollectRvBinding(@NonNull CardView rootView, @NonNull TextView name,
    @NonNull TextView time, @NonNull TextView title) {
  this.rootView = rootView;
  this.name = name;
  this.time = time;
  this.title = title;
}

@NonNull
public static ItemCollectRvBinding bind(@NonNull View rootView) {
  int id;
  // id is assigned before each lookup. If name and time are found but title is not, the break
  // leaves id equal to R.id.title, and the message names title.
  missingId: {
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      break missingId;
    }

    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      break missingId;
    }

    id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      break missingId;
    }

    // The cast requires a CardView root and throws ClassCastException otherwise.
    return new ItemCollectRvBinding((CardView) rootView, name, time, title);
  }
  // getResourceName converts the failing id to its resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public CardView getRoot() {
  return rootView;
}
}
