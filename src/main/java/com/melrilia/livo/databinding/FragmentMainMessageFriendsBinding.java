/*
 * Binds a ConstraintLayout-rooted layout that holds a sliding tab strip, a top background view and
 * a ViewPager. The inflate overloads build the tree and pass it to bind. bind requires all three
 * children and otherwise throws, naming the first ID it could not find.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class FragmentMainMessageFriendsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MainPagerSlidingTabStrip mTabLayout;

    /**
     * Typed as a plain View, so no cast is applied and any widget type in the layout with this ID
     * satisfies the lookup.
     */
    @NonNull
    public final View vTopBg;

    @NonNull
    public final ViewPager vpFragments;

    @NonNull
    public static FragmentMainMessageFriendsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only shapes the root's layout params during inflation. Attaching happens through
     * addView, which needs a non-null viewGroup when attachToParent is true.
     */
    @NonNull
    public static FragmentMainMessageFriendsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.p7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private FragmentMainMessageFriendsBinding(@NonNull ConstraintLayout rootView, @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull View vTopBg, @NonNull ViewPager vpFragments) {
        this.rootView = rootView;
        this.mTabLayout = mTabLayout;
        this.vTopBg = vTopBg;
        this.vpFragments = vpFragments;
    }

    @NonNull
    public static FragmentMainMessageFriendsBinding bind(@NonNull View view) {
        // i always holds the ID about to be looked up, in the order ay, E30, L40. When a lookup
        // returns null, the thrown message names that first absent child.
        int i = R.id.ay;
        MainPagerSlidingTabStrip mTabLayout = (MainPagerSlidingTabStrip) ViewBindings.findChildViewById(view, R.id.ay);
        if (mTabLayout != null) {
            i = R.id.E30;
            View vTopBg = ViewBindings.findChildViewById(view, R.id.E30);
            if (vTopBg != null) {
                i = R.id.L40;
                ViewPager vpFragments = (ViewPager) ViewBindings.findChildViewById(view, R.id.L40);
                if (vpFragments != null) {
                    // The root is cast, not looked up, so a root of another type fails with
                    // ClassCastException rather than the missing-view exception.
                    return new FragmentMainMessageFriendsBinding((ConstraintLayout) view, mTabLayout, vTopBg, vpFragments);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
