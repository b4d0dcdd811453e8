/*
 * Feeds a ViewPager from a caller-supplied list of fragments and an optional parallel list of
 * titles, both stored by reference through the setters. A null or empty fragment list counts as
 * zero pages.
 */
package com.melrilia.livo.biz.baseui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BasePagerAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;

    public BasePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && fragments.size() > 0) {
            return this.fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter looks up an already attached fragment by item id, so ids taken from
        // each fragment's hashCode stop a different fragment at the same position from being
        // confused with the old one.
        return fragments.get(position).hashCode();
    }

    /**
     * 返回POSITION_NONE，每次都加载
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // the pages are rebuilt after the fragment list is replaced.
        return POSITION_NONE;
    }

    /**
     * 获取标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are matched to pages by index, and with no titles each page gets an empty string.
        return titles != null && titles.size() > 0 ? this.titles.get(position) : "";
    }
}
