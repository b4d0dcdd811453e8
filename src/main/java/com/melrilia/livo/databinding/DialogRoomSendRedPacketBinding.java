/*
 * Binds R.layout.Z5, a ConstraintLayout root with seventeen required children: text views, two
 * EditText inputs, a LinearLayout and two images. bind looks the children up in a fixed order and
 * stops at the first that is absent, throwing with its resource name. When all are found, it
 * passes them with the root to the private constructor in the same order as the fields.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;

public final class DialogRoomSendRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountLimitTV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final TextView coinsTV;

  /**
   * The root itself, cast in bind, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout contentLL;

  @NonNull
  public final TextView noticeNeedTV;

  @NonNull
  public final TextView noticeNoTV;

  @NonNull
  public final TextView noticeTV;

  @NonNull
  public final TextView noticeTipsTV;

  @NonNull
  public final TextView numLimitTV;

  /**
   * An EditText, like totalCoinsET, so callers can read typed input from it, unlike the plain
   * TextView fields.
   */
  @NonNull
  public final EditText numberET;

  @NonNull
  public final ImageView redPacketRecordIV;

  @NonNull
  public final TextView sendTV;

  @NonNull
  public final TextView timeFiveMinTV;

  @NonNull
  public final TextView timeNowTV;

  @NonNull
  public final TextView timeTV;

  @NonNull
  public final TextView timeTwoMinTV;

  @NonNull
  public final EditText totalCoinsET;

  /**
   * Every argument is positional and many share the type TextView. Swapping two TextView arguments
   * here or in bind would still compile but would wire the wrong views to the fields.
   */
  private DialogRoomSendRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountLimitTV, @NonNull ImageView closeIV, @NonNull TextView coinsTV,
      @NonNull ConstraintLayout container, @NonNull LinearLayout contentLL,
      @NonNull TextView noticeNeedTV, @NonNull TextView noticeNoTV, @NonNull TextView noticeTV,
      @NonNull TextView noticeTipsTV, @NonNull TextView numLimitTV, @NonNull EditText numberET,
      @NonNull ImageView redPacketRecordIV, @NonNull TextView sendTV,
      @NonNull TextView timeFiveMinTV, @NonNull TextView timeNowTV, @NonNull TextView timeTV,
      @NonNull TextView timeTwoMinTV, @NonNull EditText totalCoinsET) {
    this.rootView = rootView;
    this.amountLimitTV = amountLimitTV;
    this.closeIV = closeIV;
    this.coinsTV = coinsTV;
    this.container = container;
    this.contentLL = contentLL;
    this.noticeNeedTV = noticeNeedTV;
    this.noticeNoTV = noticeNoTV;
    this.noticeTV = noticeTV;
    this.noticeTipsTV = noticeTipsTV;
    this.numLimitTV = numLimitTV;
    this.numberET = numberET;
    this.redPacketRecordIV = redPacketRecordIV;
    this.sendTV = sendTV;
    this.timeFiveMinTV = timeFiveMinTV;
    this.timeNowTV = timeNowTV;
    this.timeTV = timeTV;
    this.timeTwoMinTV = timeTwoMinTV;
    this.totalCoinsET = totalCoinsET;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The add happens afterwards and only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.Z5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSendRedPacketBinding bind(@NonNull View rootView) {
    // Set before each of the seventeen lookups. When a lookup breaks out, the value is the id of
    // that failed lookup, and later ids are never checked.
    int id;
    // Everything up to the return runs only while each lookup succeeds. A break jumps past the
    // return to the throw below.
    missingId: {
      id = R.id.J1;
      TextView amountLimitTV = ViewBindings.findChildViewById(rootView, id);
      if (amountLimitTV == null) {
        break missingId;
      }

      id = R.id.I8;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.Z8;
      TextView coinsTV = ViewBindings.findChildViewById(rootView, id);
      if (coinsTV == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException before the lookups from R.id.ka onward.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.ka;
      LinearLayout contentLL = ViewBindings.findChildViewById(rootView, id);
      if (contentLL == null) {
        break missingId;
      }

      id = R.id.eB;
      TextView noticeNeedTV = ViewBindings.findChildViewById(rootView, id);
      if (noticeNeedTV == null) {
        break missingId;
      }

      id = R.id.fB;
      TextView noticeNoTV = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoTV == null) {
        break missingId;
      }

      id = R.id.gB;
      TextView noticeTV = ViewBindings.findChildViewById(rootView, id);
      if (noticeTV == null) {
        break missingId;
      }

      id = R.id.hB;
      TextView noticeTipsTV = ViewBindings.findChildViewById(rootView, id);
      if (noticeTipsTV == null) {
        break missingId;
      }

      id = R.id.BB;
      TextView numLimitTV = ViewBindings.findChildViewById(rootView, id);
      if (numLimitTV == null) {
        break missingId;
      }

      id = R.id.DB;
      EditText numberET = ViewBindings.findChildViewById(rootView, id);
      if (numberET == null) {
        break missingId;
      }

      id = R.id.FE;
      ImageView redPacketRecordIV = ViewBindings.findChildViewById(rootView, id);
      if (redPacketRecordIV == null) {
        break missingId;
      }

      id = R.id.TI;
      TextView sendTV = ViewBindings.findChildViewById(rootView, id);
      if (sendTV == null) {
        break missingId;
      }

      id = R.id.eO;
      TextView timeFiveMinTV = ViewBindings.findChildViewById(rootView, id);
      if (timeFiveMinTV == null) {
        break missingId;
      }

      id = R.id.fO;
      TextView timeNowTV = ViewBindings.findChildViewById(rootView, id);
      if (timeNowTV == null) {
        break missingId;
      }

      id = R.id.gO;
      TextView timeTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTV == null) {
        break missingId;
      }

      id = R.id.hO;
      TextView timeTwoMinTV = ViewBindings.findChildViewById(rootView, id);
      if (timeTwoMinTV == null) {
        break missingId;
      }

      id = R.id.bP;
      EditText totalCoinsET = ViewBindings.findChildViewById(rootView, id);
      if (totalCoinsET == null) {
        break missingId;
      }

      // The order of arguments must match the constructor's parameter list, because the same
      // object goes in as both rootView and container.
      return new DialogRoomSendRedPacketBinding((ConstraintLayout) rootView, amountLimitTV, closeIV,
          coinsTV, container, contentLL, noticeNeedTV, noticeNoTV, noticeTV, noticeTipsTV,
          numLimitTV, numberET, redPacketRecordIV, sendTV, timeFiveMinTV, timeNowTV, timeTV,
          timeTwoMinTV, totalCoinsET);
    }
    // Example: if the first sixteen lookups succeed and R.id.bP finds nothing, id holds R.id.bP,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
