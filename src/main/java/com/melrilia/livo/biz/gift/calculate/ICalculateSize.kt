/*
 * Contract for turning an optional JSON config into a width-height pair.
 */
package com.melrilia.livo.biz.gift.calculate

interface ICalculateSize {
    fun calculateSize(config:String?):Pair<Int, Int>
}
