package com.galbedex

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galbedex.bean.MediaBean

class PreviewAdapter(
    fragment: Fragment, private val firstShoot: Boolean,
    private val list: List<MediaBean>
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        // When firstShoot is set, the first item is skipped
        val index = if (firstShoot) position + 1 else position
        // Any type other than TYPE_VIDEO throws if externalUri is null.
        return if (list[index].type == MediaBean.TYPE_VIDEO) {
            VideoFragmentMedia.newInstance(VideoArgs(list[index].path))
        } else {
            ImageFragmentMedia.newInstance(
                ImageArgs(list[index].getExternalUri()!!))
        }
    }

    /**
     * Shrinks by one in step with createFragment's offset, so every position maps to a valid list
     * index.
     */
    override fun getItemCount(): Int {
        return if (firstShoot) list.size - 1 else list.size
    }

}
