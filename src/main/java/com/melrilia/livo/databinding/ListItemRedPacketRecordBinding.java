/*
 * Wraps a list row whose root is a LinearLayout and gives typed access to its six required
 * children: an arrow image, text views for content, money, received amount and time, and a nested
 * LinearLayout. Both inflate methods inflate R.layout.Wa and pass the result to bind. bind looks
 * up each child by id and builds the holder only when every one is found; otherwise it throws. The
 * fields are final and are set once by the private constructor.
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

public final class ListItemRedPacketRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIV;

  @NonNull
  public final TextView contentTV;

  @NonNull
  public final TextView moneyTV;

  @NonNull
  public final TextView receiveAmountTV;

  @NonNull
  public final LinearLayout receiveLL;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public static ListItemRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRedPacketRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params, while attachToRoot stays false so
    // inflate returns the row itself rather than the parent. Attaching is left to addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.Wa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ListItemRedPacketRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIV, @NonNull TextView contentTV, @NonNull TextView moneyTV,
      @NonNull TextView receiveAmountTV, @NonNull LinearLayout receiveLL,
      @NonNull TextView timeTV) {
    this.rootView = rootView;
    this.arrowIV = arrowIV;
    this.contentTV = contentTV;
    this.moneyTV = moneyTV;
    this.receiveAmountTV = receiveAmountTV;
    this.receiveLL = receiveLL;
    this.timeTV = timeTV;
  }

  @NonNull
  public static ListItemRedPacketRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break leaves id holding the first missing
      // child. For example, if g2 is found but qa is not, the exception names qa and the later ids
      // are never checked.
      id = R.id.g2;
      ImageView arrowIV = ViewBindings.findChildViewById(rootView, id);
      if (arrowIV == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView contentTV = ViewBindings.findChildViewById(rootView, id);
      if (contentTV == null) {
        break missingId;
      }

      id = R.id.vz;
      TextView moneyTV = ViewBindings.findChildViewById(rootView, id);
      if (moneyTV == null) {
        break missingId;
      }

      id = R.id.tE;
      TextView receiveAmountTV = ViewBindings.findChildViewById(rootView, id);
      if (receiveAmountTV == null) {
        break missingId;
      }

      id = R.id.vE;
      LinearLayout receiveLL = ViewBindings.findChildViewById(rootView, id);
      if (receiveLL == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      return new ListItemRedPacketRecordBinding((LinearLayout) rootView, arrowIV, contentTV,
          moneyTV, receiveAmountTV, receiveLL, timeTV);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
