package com.melrilia.livo.biz.baseui.widget.tabstrip;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.biz.baseui.databinding.MainTabStripItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 与ViewPager绑定的标签栏：标签取自Adapter的页面标题，点击标签切换页面，页面切换时更新选中标签
 */
public class MainPagerSlidingTabStrip extends HorizontalScrollView {

    public static final int SELECTED_TEXT_COLOR = 0xFF222222;
    public static final int NORMAL_TEXT_COLOR = 0xFF999999;

    public final LinearLayout tabsContainer;
    public final List<Tab> tabs = new ArrayList<>();
    public ViewPager pager;
    public int selectedPosition;
    public Typeface typeface;
    public Typeface selectedTypeface;
    public int selectedTypefaceStyle = Typeface.NORMAL;
    public boolean showIndicator = true;
    public int indicatorRes;
    public int textGravity = -1;
    public OnTabClickListener tabClickListener;
    public ViewPager.OnPageChangeListener delegatePageListener;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    };

    public MainPagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public MainPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainPagerSlidingTabStrip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates one tab item; each strip shows its own item layout.
     */
    protected Tab createTab(LayoutInflater inflater, ViewGroup parent) {
        MainTabStripItemBinding item = MainTabStripItemBinding.inflate(inflater, parent, false);
        item.ivLock.setVisibility(GONE);
        return new Tab(item.getRoot(), item.tvTabName, item.ivTabIndicator, item.unReadView);
    }

    /**
     * The pager must already have its adapter: the tabs are built from its page titles.
     */
    public void setViewPager(ViewPager pager) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabs.clear();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            Tab tab = createTab(inflater, tabsContainer);
            CharSequence title = adapter.getPageTitle(i);
            tab.tabName.setText(title == null ? "" : title);
            if (textGravity != -1) {
                tab.tabName.setGravity(textGravity);
            }
            if (indicatorRes != 0 && tab.indicator instanceof ImageView) {
                ((ImageView) tab.indicator).setImageResource(indicatorRes);
            }
            final int position = i;
            tab.root.setOnClickListener(v -> {
                if (tabClickListener != null) {
                    tabClickListener.onTabClick(position);
                }
                pager.setCurrentItem(position);
            });
            tabs.add(tab);
            tabsContainer.addView(tab.root);
        }
        select(pager == null ? 0 : pager.getCurrentItem());
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void select(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            boolean selected = i == position;
            tab.tabName.setSelected(selected);
            tab.tabName.setTextColor(selected ? SELECTED_TEXT_COLOR : NORMAL_TEXT_COLOR);
            if (selected && selectedTypeface != null) {
                tab.tabName.setTypeface(selectedTypeface, selectedTypefaceStyle);
            } else if (!selected && typeface != null) {
                tab.tabName.setTypeface(typeface);
            }
            if (tab.indicator != null) {
                tab.indicator.setVisibility(selected && showIndicator ? VISIBLE : INVISIBLE);
            }
        }
        if (position >= 0 && position < tabs.size()) {
            View selectedView = tabs.get(position).root;
            post(() -> smoothScrollTo(selectedView.getLeft() - (getWidth() - selectedView.getWidth()) / 2, 0));
        }
    }

    /**
     * Null when there is no tab at that position.
     */
    public Tab getTab(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    public Tab getTabItem(int position) {
        return getTab(position);
    }

    /**
     * Hides the unread mark of every tab.
     */
    public void hideMsgAt() {
        for (Tab tab : tabs) {
            tab.setUnReadVisible(false);
        }
    }

    /**
     * Typeface of the tabs that are not selected.
     */
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        select(selectedPosition);
    }

    /**
     * Typeface and style of the selected tab.
     */
    public void setSelectedTypeface(Typeface typeface, int style) {
        this.selectedTypeface = typeface;
        this.selectedTypefaceStyle = style;
        select(selectedPosition);
    }

    public void setTypefaceWithStyle(Typeface typeface, int style) {
        setSelectedTypeface(typeface, style);
    }

    public void setShowIndicator(boolean show) {
        this.showIndicator = show;
        select(selectedPosition);
    }

    public void setIndicatorDrawableResource(int resId) {
        this.indicatorRes = resId;
        for (Tab tab : tabs) {
            if (tab.indicator instanceof ImageView) {
                ((ImageView) tab.indicator).setImageResource(resId);
            }
        }
    }

    public void setTextGravity(int gravity) {
        this.textGravity = gravity;
        for (Tab tab : tabs) {
            tab.tabName.setGravity(gravity);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }

    /**
     * Hears the bound pager's page changes after the strip has updated its tabs.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * One tab: its view, name, selection indicator and unread mark (the last two may be absent).
     */
    public static class Tab {
        public final View root;
        public final TextView tabName;
        @Nullable
        public final View indicator;
        @Nullable
        public final View unRead;

        public Tab(View root, TextView tabName, @Nullable View indicator, @Nullable View unRead) {
            this.root = root;
            this.tabName = tabName;
            this.indicator = indicator;
            this.unRead = unRead;
            if (unRead != null) {
                unRead.setVisibility(GONE);
            }
        }

        public boolean getUnReadVisible() {
            return unRead != null && unRead.getVisibility() == VISIBLE;
        }

        public void setUnReadVisible(boolean visible) {
            if (unRead != null) {
                unRead.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }
}
