/*
 * Wraps ProgressItem beans as entities whose itemType, one of the three companion constants, picks
 * the start, center or end row in TaskProgressAdapter.
 */
package com.melrilia.livo.main.my.task.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melrilia.livo.main.my.task.data.ProgressItem

class TaskProgressState {
    abstract class TaskProgressEntity(val bean: ProgressItem) : MultiItemEntity {
        /**
         * Starts at 0 and is never changed in this class. Callers set it before binding, and the
         * adapter copies it into the row's progress bar.
         */
        var progress = 0
    }

    class TaskProgressStart(bean: ProgressItem) : TaskProgressEntity(bean) {
        override val itemType: Int
            get() = itemTypeStart
    }

    class TaskProgressCenter(bean: ProgressItem) : TaskProgressEntity(bean) {
        override val itemType: Int
            get() = itemTypeCenter
    }

    class TaskProgressEnd(bean: ProgressItem) : TaskProgressEntity(bean) {
        override val itemType: Int
            get() = itemTypeEnd
    }

    companion object {
        const val itemTypeStart = 1
        const val itemTypeCenter = 2
        const val itemTypeEnd = 3
    }
}
