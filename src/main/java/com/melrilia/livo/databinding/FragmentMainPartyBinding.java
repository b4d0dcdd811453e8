/*
 * Binds a ConstraintLayout-rooted layout that holds a category tab strip, a ViewPager, a content
 * frame, six image views, a barrier and a top placeholder view. inflate builds the tree and bind
 * resolves eleven children by ID in a fixed order. bind stops at the first child that is absent
 * and throws an exception naming its resource. The root view itself fills both rootView and
 * partyContainer, so those two fields are the same object.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class FragmentMainPartyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier places itself from the views it references. It is still a required child here, so
     * removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final FrameLayout flContent;

    @NonNull
    public final AppCompatImageView imgCreateRoom;

    @NonNull
    public final AppCompatImageView imgPublishDynamic;

    @NonNull
    public final AppCompatImageView imgSearch;

    @NonNull
    public final AppCompatImageView ivBigImage;

    @NonNull
    public final AppCompatImageView ivCreateRoom;

    @NonNull
    public final AppCompatImageView ivSmallImage;

    @NonNull
    public final MainPagerSlidingTabStrip pagerTabstripCategory;

    /**
     * Not looked up by ID: bind casts the root into this field, so it is the same instance getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout partyContainer;

    @NonNull
    public final View vTopPlaceholder;

    @NonNull
    public final ViewPager vpCategory;

    /**
     * Equivalent to inflate(layoutInflater, null, false): no parent layout params and no
     * attachment.
     */
    @NonNull
    public static FragmentMainPartyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent is used only to build the root's layout params. Attaching is done separately by
     * addView, so attachToParent true requires a non-null viewGroup.
     */
    @NonNull
    public static FragmentMainPartyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.r7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    private FragmentMainPartyBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier, @NonNull FrameLayout flContent, @NonNull AppCompatImageView imgCreateRoom, @NonNull AppCompatImageView imgPublishDynamic, @NonNull AppCompatImageView imgSearch, @NonNull AppCompatImageView ivBigImage, @NonNull AppCompatImageView ivCreateRoom, @NonNull AppCompatImageView ivSmallImage, @NonNull MainPagerSlidingTabStrip pagerTabstripCategory, @NonNull ConstraintLayout partyContainer, @NonNull View vTopPlaceholder, @NonNull ViewPager vpCategory) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.flContent = flContent;
        this.imgCreateRoom = imgCreateRoom;
        this.imgPublishDynamic = imgPublishDynamic;
        this.imgSearch = imgSearch;
        this.ivBigImage = ivBigImage;
        this.ivCreateRoom = ivCreateRoom;
        this.ivSmallImage = ivSmallImage;
        this.pagerTabstripCategory = pagerTabstripCategory;
        this.partyContainer = partyContainer;
        this.vTopPlaceholder = vTopPlaceholder;
        this.vpCategory = vpCategory;
    }

    /**
     * The lookups are nested so each one runs only after the previous view was found. i is
     * reassigned before each lookup, so on failure it names the first missing ID. For example, if
     * imgSearch is absent, i is R.id.vl and the later image, tab strip and pager lookups never
     * run.
     */
    @NonNull
    public static FragmentMainPartyBinding bind(@NonNull View view) {
        int i = R.id.I2;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, R.id.I2);
        if (barrier != null) {
            i = R.id.xe;
            FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.xe);
            if (flContent != null) {
                i = R.id.sk;
                AppCompatImageView imgCreateRoom = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.sk);
                if (imgCreateRoom != null) {
                    i = R.id.ml;
                    AppCompatImageView imgPublishDynamic = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ml);
                    if (imgPublishDynamic != null) {
                        i = R.id.vl;
                        AppCompatImageView imgSearch = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.vl);
                        if (imgSearch != null) {
                            i = R.id.No;
                            AppCompatImageView ivBigImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.No);
                            if (ivBigImage != null) {
                                i = R.id.Zp;
                                AppCompatImageView ivCreateRoom = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Zp);
                                if (ivCreateRoom != null) {
                                    i = R.id.Su;
                                    AppCompatImageView ivSmallImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Su);
                                    if (ivSmallImage != null) {
                                        i = R.id.mC;
                                        MainPagerSlidingTabStrip pagerTabstripCategory = (MainPagerSlidingTabStrip) ViewBindings.findChildViewById(view, R.id.mC);
                                        if (pagerTabstripCategory != null) {
                                            // This cast sits between lookups and does not touch i.
                                            // A root of the wrong type therefore throws
                                            // ClassCastException here, and only after the first
                                            // nine children were found.
                                            ConstraintLayout partyContainer = (ConstraintLayout) view;
                                            i = R.id.H30;
                                            View vTopPlaceholder = ViewBindings.findChildViewById(view, R.id.H30);
                                            if (vTopPlaceholder != null) {
                                                i = R.id.J40;
                                                ViewPager vpCategory = (ViewPager) ViewBindings.findChildViewById(view, R.id.J40);
                                                if (vpCategory != null) {
                                                    // partyContainer is passed twice, once as rootView
                                                    // and once as the partyContainer field.
                                                    return new FragmentMainPartyBinding(partyContainer, barrier, flContent, imgCreateRoom, imgPublishDynamic, imgSearch, ivBigImage, ivCreateRoom, ivSmallImage, pagerTabstripCategory, partyContainer, vTopPlaceholder, vpCategory);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, with i still holding that lookup's ID,
        // which getResourceName turns into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
