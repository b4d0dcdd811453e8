/*
 * Binds the emoticon animation layout, whose views are inflated straight into a caller-supplied
 * parent. inflate attaches R.layout.l2 to parent and then binds parent itself, so rootView and
 * getRoot are that parent, not a view created from the layout. bind finds a LottieAnimationView
 * background and a RecyclerView list and throws with the name of the first one missing. There is
 * no variant without a parent, so a parent is required.
 */
package com.melrilia.livo.biz.gift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melrilia.livo.biz.gift.R;

public final class EmoticonAnimViewBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent passed in. Its type is left as View because
   * bind does not cast it.
   */
  @NonNull private final View rootView;

  @NonNull public final LottieAnimationView emoticonBg;

  @NonNull public final RecyclerView emoticonList;

  private EmoticonAnimViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView emoticonBg, @NonNull RecyclerView emoticonList) {
    this.rootView = rootView;
    this.emoticonBg = emoticonBg;
    this.emoticonList = emoticonList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmoticonAnimViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The background is looked up before the list, so when both are missing the message names
      // R.id.i5.
      id = R.id.i5;
      LottieAnimationView emoticonBg = ViewBindings.findChildViewById(rootView, id);
      if (emoticonBg == null) {
        break missingId;
      }

      id = R.id.j5;
      RecyclerView emoticonList = ViewBindings.findChildViewById(rootView, id);
      if (emoticonList == null) {
        break missingId;
      }

      return new EmoticonAnimViewBinding(rootView, emoticonBg, emoticonList);
    }
    // id is R.id.i5 or R.id.j5, depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EmoticonAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check turns a null parent into an immediate NullPointerException with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups that follow
    // must search parent.
    inflater.inflate(R.layout.l2, parent);
    return bind(parent);
  }
}
