/*
 * Shows scanned media in a three-column grid whose adapter tracks selections. newInstance stores
 * the scan arguments and preselected list in companion fields shared by every instance, so the
 * latest call wins, and onCreate hands that list to a new adapter. onAttach starts the
 * MediaScanner query before any view exists, so the loading flag carries the spinner state until
 * onViewCreated binds the grid and progress bar. onDestroy cancels the query by its task id.
 */
package com.galbedex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galbedex.bean.MediaBean
import com.galbedex.list.ListDecoration
import com.galbedex.list.MediaAdapter
import com.galbedex.scanner.Callback
import com.galbedex.scanner.MediaScanner

class MediaFragmentMedia : MediaBaseFragment(R.layout.X) {

    private lateinit var progressBar: View
    /**
     * Set when the scan starts and cleared when it delivers, so onViewCreated can show or hide the
     * progress bar whichever of the two comes first.
     */
    private var loading = false
    private lateinit var recyclerView: RecyclerView
    private var adapter: MediaAdapter? = null
    /**
     * Task id returned by the scanner query; it stays null until onAttach runs, and in that case
     * onDestroy cancels nothing.
     */
    private var scanTaskId: Int? = null

    companion object {
        var scanArgs: ScanArgs? = null
        var selectedList:List<MediaBean>? = null
        fun newInstance(args: Bundle?, scanArgs: ScanArgs, selectedList: List<MediaBean>) = MediaFragmentMedia().also {
            Companion.selectedList = selectedList
            Companion.scanArgs = scanArgs
            it.arguments = args
        }
    }

    private lateinit var mediaScanner: MediaScanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MediaAdapter(arguments)
        adapter!!.setSelectedItems(selectedList as MutableList<MediaBean>?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // If inflating the layout throws, the error is printed and null is returned, so the
            // fragment has no view and onViewCreated is not called.
            return super.onCreateView(inflater, container, savedInstanceState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mediaScanner = MediaScanner(context)
        if (isResumed){
            progressBar.visibility = View.VISIBLE
        }
        loading = true
        // 按媒体类型选择扫描类型
        scanTaskId = mediaScanner.query(
            when (scanArgs?.mediaType) {
                // A null scanArgs, or any media type other than IMAGE or VIDEO, scans images.
                ScanArgs.IMAGE -> MediaBean.TYPE_IMAGE
                ScanArgs.VIDEO -> MediaBean.TYPE_VIDEO
                else -> MediaBean.TYPE_IMAGE
            }, MediaScanner.FROM_DEFAULT, object : Callback {
                // If the view is not up yet, only the flag changes here, and onViewCreated hides
                // the bar later.
                override fun onMediaLoaded(data: List<MediaBean>?) {
                    adapter?.updateItems(data)
                    loading = false
                    if (isResumed) {
                        progressBar.visibility = View.GONE
                    }
                }
            }
        ) as Int
    }

    override fun onDestroy() {
        scanTaskId?.let {
            mediaScanner.cancelAllLoaders(it)
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A parent fragment that implements the controller takes priority over the activity; if
        // neither implements it, the adapter's scanner is left unset.
        if(parentFragment is MediaScanerController) {
            adapter!!.scanner = parentFragment as MediaScanerController
        } else if(activity is MediaScanerController) {
            adapter!!.scanner = activity as MediaScanerController
        }
        recyclerView = view.findViewById(R.id.Y4)
        recyclerView.layoutManager = GridLayoutManager(view.context, 3)
        recyclerView.addItemDecoration(ListDecoration(9f))
        recyclerView.adapter = adapter
        progressBar = view.findViewById(R.id.E4)
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun notifySelectedChanged(position: Int, add: Boolean) {
        // Passing a payload lets RecyclerView rebind just the selected state of that row instead
        // of the whole item.
        adapter?.notifyItemChanged(position, "Notify_Item_Selected_Status")
    }

    fun selectMedia(mb: MediaBean) {
        adapter?.insertItem(mb)
    }

    fun setSelectOrigin(origin: Boolean) {
        adapter?.setOrigin(origin)
    }
}
