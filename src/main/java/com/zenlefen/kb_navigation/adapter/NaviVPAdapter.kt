/*
 * Serves a caller-supplied list of fragments to a ViewPager2: the page count is the list size, and
 * page i is fragments[i].
 */
package com.zenlefen.kb_navigation.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class NaviVPAdapter(context: Fragment, f: List<Fragment>) : FragmentStateAdapter(context) {

    val fragments = f

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}
