/*
 * Inflates layout R.layout.Pd and exposes its ConstraintLayout root plus the AppCompatImageView
 * with id R.id.Up as ivCount. Both inflate overloads end in bind. That method fails with a
 * NullPointerException naming the missing id, so a binding is only returned once every reference
 * is filled.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class RoomLuckyGiftFusionItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCount;

  private RoomLuckyGiftFusionItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCount) {
    this.rootView = rootView;
    this.ivCount = ivCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLuckyGiftFusionItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLuckyGiftFusionItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional parent only supplies layout parameters, and
    // attachment is done below.
    View root = inflater.inflate(R.layout.Pd, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLuckyGiftFusionItemViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      // The lookup searches beneath rootView and returns null when nothing carries R.id.Up; that
      // null selects the failure path.
      AppCompatImageView ivCount = ViewBindings.findChildViewById(rootView, R.id.Up);
      if (ivCount == null) {
        id = R.id.Up;
        break missingId;
      }

      return new RoomLuckyGiftFusionItemViewBinding((ConstraintLayout) rootView, ivCount);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
