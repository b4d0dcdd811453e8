/*
 * Process-wide singleton holding one BizIMListener. The instance is built lazily under
 * synchronization on the first getInstance call. initialize does nothing.
 */
package com.melrilia.livo.biz.im

class BizIMManager {

    companion object {
        const val TAG = "BizIMManager"

        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BizIMManager()
        }

        @JvmStatic
        fun initialize() {
        }

        @JvmStatic
        fun getInstance(): BizIMManager {
            return instanceLazy.value
        }
    }

    var listener: BizIMListener? = null

    /**
     * Replaces any previous listener, since only one is held.
     */
    fun updateListener(listener: BizIMListener){
        this.listener = listener
    }

}
