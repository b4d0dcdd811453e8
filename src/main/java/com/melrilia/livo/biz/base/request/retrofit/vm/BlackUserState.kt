/*
 * Two marker types that BlackVM emits after a block or unblock.
 */
package com.melrilia.livo.biz.base.request.retrofit.vm

interface BlackUserState{
    class Black: BlackUserState
    class UnBlack: BlackUserState
}
