package com.melrilia.livo.biz.base.utils

/**
 * 集合相减，排除已包含元素，通过key来判断已包含
 *
 * @param baseList      基础list
 * @param targetList    需要被减的list
 * @param keySelector   key属性
 */
fun <T, K> subtractByKey(
    baseList: List<T>,
    targetList: List<T>,
    keySelector: (T) -> K
): List<T> {
    // Base keys are hashed once, so each target lookup is constant time. Target order and
    // duplicates in targetList are preserved.
    val baseKeySet = baseList.map(keySelector).toHashSet()

    // 1. 存结果的
    val result = mutableListOf<T>()

    // 2. 遍历targetList，过滤掉已包含key
    targetList.forEach {
        // 如果是要添加的item的key没有在baseList中，才进行处理
        if (!baseKeySet.contains(keySelector(it))) {
            result.add(it)
        }
    }

    return result
}
