/*
 * A shared singleton callback. Invoking it changes nothing.
 */
package com.melrilia.livo.main.my

/**
 * 个人主页勋章弹框的成功回调：主页展示的是对方的勋章（不可佩戴），无需处理
 */
object DecoMedalSuccessAction : () -> Unit {
    override fun invoke() {}
}
