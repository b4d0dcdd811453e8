/*
 * A ConstraintLayout that inflates its own layout and shows either a Lottie loading animation or a
 * "no more" panel, never both once updateNoMoreView has run. Every constructor calls initView,
 * which inflates the layout and looks up both children. setNoMore records the flag at once but
 * swaps the visible child two seconds later.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.huayin.uilib.pullrefresh.R;

public class HeaderLoadingView extends ConstraintLayout {
  public ViewGroup noMoreView;
  public LottieAnimationView loadingAnimation;
  public boolean noMore = false;

  public HeaderLoadingView(Context context) {
    super(context);
    initView();
  }

  public HeaderLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public HeaderLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public HeaderLoadingView(
      Context context, AttributeSet attrs,
      int defStyleAttr, int defStyleRes
  ) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private void initView() {
    // In the layout editor, and when getLayoutId returns -1, nothing is inflated and both child
    // fields stay null.
    if (isInEditMode()) {
      return;
    }
    if (getLayoutId() == -1) {
      return;
    }

    LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
    initViews();
  }


  public int getLayoutId() {
    return R.layout.z1;
  }

  public void setNoMore(boolean isNoMore) {
    this.noMore = isNoMore;
    // isNoMore reflects the new value immediately, while the visibility change is posted through
    // noMoreView and happens after 2000 ms.
    noMoreView.postDelayed(() -> updateNoMoreView(isNoMore), 2000);
  }

  public void initViews() {
    loadingAnimation = (LottieAnimationView) findViewById(R.id.A2);
    noMoreView = (ViewGroup) findViewById(R.id.i4);
    // The "no more" panel starts hidden until setNoMore switches it on.
    noMoreView.setVisibility(GONE);
  }

  public boolean isNoMore() {
    return noMore;
  }

  public final void updateNoMoreView(boolean noMore) {
    if (noMoreView != null && loadingAnimation != null) {
      int visibilityNoMore = noMore ? VISIBLE : GONE;
      int visibilityAnimation = !noMore ? VISIBLE : GONE;
      noMoreView.setVisibility(visibilityNoMore);
      loadingAnimation.setVisibility(visibilityAnimation);
    }
  }

  public void startAnimation() {
    if (loadingAnimation != null) {
      loadingAnimation.playAnimation();
    }
  }

  public void stopAnimation() {
    if (loadingAnimation != null) {
      loadingAnimation.cancelAnimation();
    }
  }
}
