/*
 * Lazily created shared instance holding a replaceable BizH5Listener; the constructor is public,
 * so separate instances can also exist.
 */
package com.melrilia.livo.biz.h5

class BizH5Manager() {
    /**
     * Null until updateListener or a direct assignment sets it.
     */
    var listener: BizH5Listener? = null

    fun updateListener(listener: BizH5Listener) {
        this.listener = listener
    }

    companion object {
        const val TAG = "BizH5Manager"

        const val IMAGE_BASE_URL: String = "https://naco/local/image/" // 真实本地资源的url

        /**
         * 使用带锁的懒加载，保证多线程场景下的单例安全
         */
        // 对外暴露统一的访问入口
        @JvmStatic
        val instance: BizH5Manager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            BizH5Manager()
        }
    }
}
