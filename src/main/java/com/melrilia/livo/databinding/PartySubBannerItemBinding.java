/*
 * Wraps a view inflated from R.layout.Kc together with its one required child, the
 * WidgetActivityView found under id m40, so callers reach both without repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind, which does the lookup, casts the root
 * to CardView and creates the instance. bind can also be called directly on a root inflated
 * elsewhere.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.widget.WidgetActivityView;

public final class PartySubBannerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final WidgetActivityView viewBanner;

  private PartySubBannerItemBinding(@NonNull CardView rootView,
      @NonNull WidgetActivityView viewBanner) {
    this.rootView = rootView;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartySubBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartySubBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout params; attaching
    // happens in the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.Kc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartySubBannerItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a null lookup breaks out, it still holds
    // the id that was missing and the exception can name it.
    int id;
    missingId: {
      id = R.id.m40;
      WidgetActivityView viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      return new PartySubBannerItemBinding((CardView) rootView, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
