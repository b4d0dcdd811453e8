/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout: a
 * permission prompt (a group, two images, two texts and a close icon), a sliding tab strip and a
 * ViewPager. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * required child by ID in a fixed order and calls the private constructor only when all of them
 * are found. A missing child aborts with an exception naming its resource, so every instance
 * returned has every field set.
 */
package com.melrilia.livo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.baseui.widget.tabstrip.MainPagerSlidingTabStrip;

public final class FragmentMainMessageCallHistoryBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind fills it by casting the view it receives, so
     * that view must be a ConstraintLayout or a ClassCastException is thrown.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies its visibility to every view it references by ID, so one
     * call can show or hide all of them together.
     */
    @NonNull
    public final Group groupPermission;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivPermissionBg;

    @NonNull
    public final AppCompatImageView ivPermissionIcon;

    @NonNull
    public final MainPagerSlidingTabStrip mTabLayout;

    @NonNull
    public final Space spaceTop40;

    @NonNull
    public final AppCompatTextView tvOpenPermission;

    @NonNull
    public final AppCompatTextView tvPermissionTip;

    @NonNull
    public final ViewPager vpFragments;

    /**
     * Same as calling the three-argument form with null and false: the root gets no parent layout
     * params and is not attached anywhere.
     */
    @NonNull
    public static FragmentMainMessageCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent goes to the inflater only so the root's layout params are built for that parent
     * type. Attaching is a separate addView step, so passing true with a null viewGroup fails at
     * addView.
     */
    @NonNull
    public static FragmentMainMessageCallHistoryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.o7, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Both inflate paths end here, so a layout lacking any required ID fails at creation
        // rather than at first use of a field.
        return bind(root);
    }

    private FragmentMainMessageCallHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPermission, @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPermissionBg, @NonNull AppCompatImageView ivPermissionIcon, @NonNull MainPagerSlidingTabStrip mTabLayout, @NonNull Space spaceTop40, @NonNull AppCompatTextView tvOpenPermission, @NonNull AppCompatTextView tvPermissionTip, @NonNull ViewPager vpFragments) {
        this.rootView = rootView;
        this.groupPermission = groupPermission;
        this.ivClose = ivClose;
        this.ivPermissionBg = ivPermissionBg;
        this.ivPermissionIcon = ivPermissionIcon;
        this.mTabLayout = mTabLayout;
        this.spaceTop40 = spaceTop40;
        this.tvOpenPermission = tvOpenPermission;
        this.tvPermissionTip = tvPermissionTip;
        this.vpFragments = vpFragments;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and i is set just before each lookup.
     * When a lookup returns null, i therefore holds that exact ID. For example, if ivClose is
     * found but ivPermissionBg is not, i is R.id.Ss, the remaining lookups are skipped, and the
     * message names that resource.
     */
    @NonNull
    public static FragmentMainMessageCallHistoryBinding bind(@NonNull View view) {
        int i = R.id.ii;
        Group groupPermission = (Group) ViewBindings.findChildViewById(view, R.id.ii);
        if (groupPermission != null) {
            i = R.id.Kp;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Kp);
            if (ivClose != null) {
                i = R.id.Ss;
                AppCompatImageView ivPermissionBg = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Ss);
                if (ivPermissionBg != null) {
                    i = R.id.Ts;
                    AppCompatImageView ivPermissionIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.Ts);
                    if (ivPermissionIcon != null) {
                        i = R.id.ay;
                        MainPagerSlidingTabStrip mTabLayout = (MainPagerSlidingTabStrip) ViewBindings.findChildViewById(view, R.id.ay);
                        if (mTabLayout != null) {
                            i = R.id.mL;
                            Space spaceTop40 = (Space) ViewBindings.findChildViewById(view, R.id.mL);
                            if (spaceTop40 != null) {
                                i = R.id.SV;
                                AppCompatTextView tvOpenPermission = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.SV);
                                if (tvOpenPermission != null) {
                                    i = R.id.bW;
                                    AppCompatTextView tvPermissionTip = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.bW);
                                    if (tvPermissionTip != null) {
                                        i = R.id.L40;
                                        ViewPager vpFragments = (ViewPager) ViewBindings.findChildViewById(view, R.id.L40);
                                        if (vpFragments != null) {
                                            return new FragmentMainMessageCallHistoryBinding((ConstraintLayout) view, groupPermission, ivClose, ivPermissionBg, ivPermissionIcon, mTabLayout, spaceTop40, tvOpenPermission, tvPermissionTip, vpFragments);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID back into its package:type/name form for the
        // message. If that lookup itself fails, Resources.NotFoundException is thrown instead of
        // the NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
