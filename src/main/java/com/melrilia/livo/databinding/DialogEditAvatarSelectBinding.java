/*
 * Binds layout R.layout.E4, whose root is a LinearLayout, to two TextView fields, album and
 * camera. Both inflate overloads hand the inflated root to bind. bind finds the two children by id
 * and throws a NullPointerException naming the first absent one.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

@SuppressWarnings("ALL")
public final class DialogEditAvatarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView camera;

  private DialogEditAvatarSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull TextView camera) {
    this.rootView = rootView;
    this.album = album;
    this.camera = camera;
  }

  @NonNull
  public static DialogEditAvatarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAvatarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.E4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAvatarSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.B1;
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
        break missingId;
      }

      id = R.id.l5;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // Unlike the other fields, rootView comes from a cast rather than a lookup. A root that is
      // not a LinearLayout throws ClassCastException here, after both children were found.
      return new DialogEditAvatarSelectBinding((LinearLayout) rootView, album, camera);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
