/*
 * View type keys for the phrases list, one for content rows and one for the empty row.
 */
package com.melrilia.livo.phrases.data

const val ITEM_TYPE_CONTENT = 1
const val ITEM_TYPE_EMPTY = 2
