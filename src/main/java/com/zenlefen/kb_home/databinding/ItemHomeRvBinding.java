/*
 * Binds the item_home_rv layout: a CardView root with one ImageView, one LinearLayout and seven
 * TextViews, all found by id. inflate builds the tree and hands the root to bind. bind checks the
 * nine views one after another and builds the binding only when all are present, so a missing view
 * stops construction rather than leaving a null field.
 */
package com.zenlefen.kb_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlefen.kb_home.R;

/**
 * A view binding class for the layout/item_home_rv.xml layout file.
 */
public final class ItemHomeRvBinding implements ViewBinding {
  /**
   * This {@link #rootView} field contains a {@link View} instance corresponding to the top boundary container view of the mapped layout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every public view field here, this is non-null once bind returns, because bind throws
   * before the constructor if any lookup fails.
   */
  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView t3;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @NonNull
public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static ItemHomeRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
    boolean attachToParent) {
  // The container, if given, only shapes the root's layout params here. The root is added to it in
  // the next step when attachToParent is true.
  View root = inflater.inflate(R.layout.item_home_rv, container, false);
  if (attachToParent) {
    container.addView(root);
  }
  return bind(root);
}

private ItemHomeRvBinding(@NonNull CardView rootView, @NonNull ImageView imgCollect,
    @NonNull LinearLayout ll, @NonNull TextView name, @NonNull TextView t3,
    @NonNull TextView tag1, @NonNull TextView tag2, @NonNull TextView time,
    @NonNull TextView title, @NonNull TextView type) {
  this.rootView = rootView;
  this.imgCollect = imgCollect;
  this.ll = ll;
  this.name = name;
  this.t3 = t3;
  this.tag1 = tag1;
  this.tag2 = tag2;
  this.time = time;
  this.title = title;
  this.type = type;
}

@NonNull
public static ItemHomeRvBinding bind(@NonNull View rootView) {
  int id;
  // Each lookup first stores its id, so a break leaves id at the first missing view in the order
  // img_collect, ll, name, t3, tag1, tag2, time, title, type. For example, with img_collect
  // through t3 present and tag1 absent, the message names tag1.
  missingId: {
    id = R.id.img_collect;
    ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
    if (imgCollect == null) {
      break missingId;
    }

    id = R.id.ll;
    LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
    if (ll == null) {
      break missingId;
    }

    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      break missingId;
    }

    id = R.id.t3;
    TextView t3 = ViewBindings.findChildViewById(rootView, id);
    if (t3 == null) {
      break missingId;
    }

    id = R.id.tag1;
    TextView tag1 = ViewBindings.findChildViewById(rootView, id);
    if (tag1 == null) {
      break missingId;
    }

    id = R.id.tag2;
    TextView tag2 = ViewBindings.findChildViewById(rootView, id);
    if (tag2 == null) {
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

    id = R.id.type;
    TextView type = ViewBindings.findChildViewById(rootView, id);
    if (type == null) {
      break missingId;
    }

    // The cast requires the root to be a CardView and throws ClassCastException otherwise.
    return new ItemHomeRvBinding((CardView) rootView, imgCollect, ll, name, t3, tag1, tag2, time,
        title, type);
  }
  // Reached only through a break; the resource name of the missing id becomes the exception
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

@NonNull
@Override
public CardView getRoot() {
  return rootView;
}
}
