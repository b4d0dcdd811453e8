/*
 * Base layout for the link lists. It owns a LoadingManager and uses the item counts reported by
 * subclasses to switch an empty-state view. setLoading must be called with the loading container
 * first; until then, count updates have no effect.
 */
package com.melrilia.livo.biz.link.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.biz.baseui.LoadingManager;
import com.melrilia.livo.biz.link.R;

public class LinkListBaseView extends RelativeLayout implements LoadingManager.LoadingRetryCallback {
  public LoadingManager loadingManager;

  public LinkListBaseView(Context context) {
    super(context);
  }

  public LinkListBaseView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LinkListBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Sets the empty text and icon before showing the content, so they appear together.
   */
  private void showEmptyState() {
    if (loadingManager == null) return;

    loadingManager.setEmptyText(StringUtils.getStringRes(R.string.hq));
    loadingManager.setEmptyIcon(R.drawable.empty_no_content);
    loadingManager.showContent();
  }

  /**
   * A positive count hides the manager's content. Zero shows it as the empty state, e.g. after
   * setItems with an empty list.
   */
  public void onCountChanged(int count) {
    if (count > 0) {
      if (loadingManager == null) return;
      loadingManager.hideContent();
    } else {
      showEmptyState();
    }
  }

  @Override public void onRetry() {
  }

  /**
   * Each call replaces any earlier manager, with this view registered as its retry callback.
   */
  public void setLoading(ViewGroup loading) {
    loadingManager = new LoadingManager(loading, this);
  }
}
