/*
 * Serves a fixed list of fragments as ViewPager2 pages, one page per entry, in list order.
 */
package com.zenlefen.kb_project.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/*
 * 项目Fragment的ViewPager2的Adapter
 */
class ProVPAdapter(context: Fragment, private val fragments: List<Fragment>)
    : FragmentStateAdapter(context) {
    /**
     * Returns the stored instance rather than creating one, so each page is always backed by the
     * same fragment object.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
