/*
 * Binds a video layout whose root is a FrameLayout to its cover image, its TextureView and its
 * play image. Both inflate methods inflate the layout detached and hand the root to bind. bind
 * looks up the three ids in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.galbedex.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galbedex.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverIV;

  @NonNull
  public final TextureView mTextureView;

  @NonNull
  public final ImageView playIV;

  private FragmentVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverIV,
      @NonNull TextureView mTextureView, @NonNull ImageView playIV) {
    this.rootView = rootView;
    this.coverIV = coverIV;
    this.mTextureView = mTextureView;
    this.playIV = playIV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root; parent only supplies layout
    // params until the optional addView below.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run coverIV, then mTextureView, then playIV. A null breaks out with id set to the
    // view that failed, and the lines after the block turn that id into the exception message.
    missingId: {
      id = R.id.g1;
      ImageView coverIV = ViewBindings.findChildViewById(rootView, id);
      if (coverIV == null) {
        break missingId;
      }

      id = R.id.Z2;
      TextureView mTextureView = ViewBindings.findChildViewById(rootView, id);
      if (mTextureView == null) {
        break missingId;
      }

      id = R.id.K4;
      ImageView playIV = ViewBindings.findChildViewById(rootView, id);
      if (playIV == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentVideoBinding((FrameLayout) rootView, coverIV, mTextureView, playIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
