/*
 * Shows one category of emoticons as a five-column grid and reports taps on it. The owner sets
 * `emoticons` and `emoticonClickListener` before the view is created. `onViewCreated` then hands
 * the list to `RoomEmoticonsAdapter` once. It also routes the adapter's click callback to the
 * listener.
 */
package com.melrilia.livo.biz.gift.emoticons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.livo.biz.baseui.recyclerview.GridItemDecoration
import com.melrilia.livo.biz.gift.databinding.BizGiftFragmentEmoticonsContentBinding
import com.melrilia.livo.biz.gift.emoticons.adapter.RoomEmoticonsAdapter
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.biz.gift.emoticons.view.EmoticonItemView

class EmojiContentFragment : BaseFragment() {

    private var binding: BizGiftFragmentEmoticonsContentBinding? = null
    /**
     * Read only in onViewCreated, so a list assigned after the view exists does not reach the
     * grid.
     */
    var emoticons: List<EmoticonItem>? = null
    /**
     * Starts as a no-op lambda, so taps made before a listener is assigned do nothing.
     */
    var emoticonClickListener: (EmoticonItem) -> Unit = {}

    val adapter = RoomEmoticonsAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BizGiftFragmentEmoticonsContentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return

        // The EmoticonItemView argument is dropped, and only the item goes to the listener.
        adapter.callback = (object : RoomEmoticonsAdapter.Callback {
            override fun onEmoticonClicked(emoticonItem: EmoticonItem, emoticonItemView: EmoticonItemView) {
                emoticonClickListener(emoticonItem)
            }
        })
        // Five cells per row, so twelve emoticons fill two full rows and two cells of a third row.
        val layoutManager = GridLayoutManager(context, 5)
        binding.recyclerView.layoutManager = layoutManager
        val itemDecoration = GridItemDecoration(0, 0, 0, 0)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = adapter
        adapter.setData(emoticons)
    }

}
