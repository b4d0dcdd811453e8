/*
 * Binds the list_item_red_packet_detail layout to an object with final fields for its LinearLayout
 * root and six required children, including the project's CircleImageView and SexView types.
 * Callers get it through inflate, which always ends in bind, or through bind on a root they
 * already have. bind looks up each child by id in a fixed order and returns an instance only when
 * all six are present; otherwise it throws, naming the first absent one.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.round.CircleImageView;
import com.melrilia.livo.biz.baseui.widget.main.SexView;

public final class ListItemRedPacketDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bestLuckIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final CircleImageView logoIV;

  @NonNull
  public final TextView moneyTV;

  @NonNull
  public final SexView sexView;

  @NonNull
  public final TextView timeTV;

  private ListItemRedPacketDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bestLuckIV, @NonNull TextView contentTV, @NonNull CircleImageView logoIV,
      @NonNull TextView moneyTV, @NonNull SexView sexView, @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.bestLuckIV = bestLuckIV;
    this.contentTV = contentTV;
    this.logoIV = logoIV;
    this.moneyTV = moneyTV;
    this.sexView = sexView;
    this.timeTV = timeTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRedPacketDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, and parent here only shapes the root's layout params.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_red_packet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRedPacketDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.bestLuckIV;
      ImageView bestLuckIV = ViewBindings.findChildViewById(rootView, id);
      if (bestLuckIV == null) {
        break missingId;
      }

      id = R.id.contentTV;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.logoIV;
      // findChildViewById is generic, so the type check comes from this assignment. A child with
      // this id that is not a CircleImageView throws ClassCastException here instead of taking the
      // missing-id path.
      CircleImageView logoIV = ViewBindings.findChildViewById(rootView, id);
      if (logoIV == null) {
        break missingId;
      }

      id = R.id.moneyTV;
      TextView moneyTV = ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      id = R.id.sexView;
      SexView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = R.id.timeTV;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      return new ListItemRedPacketDetailBinding((LinearLayout) rootView, bestLuckIV, contentTV,
          logoIV, moneyTV, sexView, timeTV);
    }
    // For example, if moneyTV and timeTV are both absent, the lookups stop at moneyTV, so the
    // message reads "Missing required view with ID: " followed by its package:id/moneyTV name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
