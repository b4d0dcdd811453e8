/*
 * Binds an inflated layout to typed references for its ConstraintLayout root and ten child views,
 * among them an EditText, three ImageViews, a RecyclerView and a SearchHistoryView. The inflate
 * overloads inflate the layout and hand its root to bind. bind looks up every child by id in the
 * order the fields are declared and constructs the binding only when all ten are found; the first
 * missing one aborts with a NullPointerException naming its resource. rvSearchResult and
 * searchResultContainer are looked up with the same id constants that ActivitySearchAllBinding
 * uses for its fields of those names.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melrilia.livo.R;
import com.melrilia.livo.main.search.view.SearchHistoryView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText editKeyword;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClearKeyword;

  @NonNull
  public final ImageView imgSearchIcon;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final SearchHistoryView searchHistory;

  @NonNull
  public final ConstraintLayout searchResultContainer;

  /**
   * Typed only as View, so callers need a cast to reach methods of a more specific class.
   */
  @NonNull
  public final View vBack;

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; the false flag stops the inflater
    // from attaching. Adding the root by hand afterwards means bind gets the layout root either
    // way. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.A0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSearch,
      @NonNull EditText editKeyword, @NonNull ImageView imgBack, @NonNull ImageView imgClearKeyword,
      @NonNull ImageView imgSearchIcon, @NonNull RecyclerView rvSearchResult,
      @NonNull ConstraintLayout searchBar, @NonNull SearchHistoryView searchHistory,
      @NonNull ConstraintLayout searchResultContainer, @NonNull View vBack) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.editKeyword = editKeyword;
    this.imgBack = imgBack;
    this.imgClearKeyword = imgClearKeyword;
    this.imgSearchIcon = imgSearchIcon;
    this.rvSearchResult = rvSearchResult;
    this.searchBar = searchBar;
    this.searchHistory = searchHistory;
    this.searchResultContainer = searchResultContainer;
    this.vBack = vBack;
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can report exactly which
    // view was absent. For example, if btnSearch and editKeyword resolve but the R.id.Yj lookup
    // returns null, the break skips the remaining seven lookups and the message names that id's
    // resource.
    missingId: {
      id = R.id.P4;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.Dc;
      EditText editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.Yj;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.jk;
      ImageView imgClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (imgClearKeyword == null) {
        break missingId;
      }

      id = R.id.wl;
      ImageView imgSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchIcon == null) {
        break missingId;
      }

      id = R.id.lH;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.RH;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.XH;
      SearchHistoryView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.bI;
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.i10;
      View vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The root must be a ConstraintLayout
      // or the cast throws.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnSearch, editKeyword, imgBack,
          imgClearKeyword, imgSearchIcon, rvSearchResult, searchBar, searchHistory,
          searchResultContainer, vBack);
    }
    // getResourceName turns the numeric id left in id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
