/*
 * RecyclerView holder that caches findViewById results by id, so repeat lookups skip walking the
 * item layout.
 */
package com.galbedex.list

import android.util.SparseArray
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

class MediaHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <V: View> getView(@IdRes id: Int): V? {
        var view = views[id]
        if(view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // A view of another type yields null instead of throwing.
        return view as? V
    }
}
