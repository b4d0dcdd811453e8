/*
 * Item type values that ChargeMultiQuickItem returns for normal and bonus packs.
 */
package com.melrilia.livo.main.my.wallet

const val ITEM_TYPE_NORMAL = 1
const val ITEM_TYPE_BONUS = 2
