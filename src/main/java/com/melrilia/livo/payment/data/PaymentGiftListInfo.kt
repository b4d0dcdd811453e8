/*
 * Describes one gift bundle: its display text, the purchase amount, the recharge tier it is bought
 * through, and a coin return schedule with a first-day amount, a daily amount and counts of
 * received and remaining days. Every field is nullable, so readers must handle null as well as the
 * zero defaults.
 */
package com.melrilia.livo.payment.data

import android.annotation.SuppressLint

import com.melrilia.livo.biz.base.data.BizDataInfo

@SuppressLint("ParcelCreator")
class PaymentGiftListInfo : BizDataInfo() {

    var name: String? = ""       //超值礼包名称
    var icon: String? = ""        //超值礼包图标
    var purchaseDesc: String? = ""    //购买礼包描述
    var id: Int? = 0              //超值礼包ID
    var rebate: Int? = 0
    var purchased: Int? = 0
    var purchaseAmount: Int? = 0   //购买金额
    var packInfo: PaymentChargePackInfo? = null//超值礼包对应的充值档位
    var received: Int? = 0
    var totalCoin: Long? = 0          //可领取总金币数量
    var endTime: Long? = 0
    var firstDayCoin: Long? = 0       //第一天返还金币数量
    var dailyCoin: Long? = 0        //后续每日返还金币数量
    var remainDays: Int? = 0            //剩余可领取天数
    var receivedDays: Int? = 0          //已领取返还天数
    var receivedCoin: Long? = 0         //已领取金币数量
    /**
     * Progress entries, one PaymentGiftProgress each; null until assigned.
     */
    var progress:List<PaymentGiftProgress>?= null
}
