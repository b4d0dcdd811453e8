/*
 * Holds errno values: 0 lets BaseNoInterceptor pass a response through, and 1109 sends
 * launchViewModelRequest errors to onDataError.
 */
package com.melrilia.livo.biz.base.request.retrofit

// 服务端返回的 errno 错误码
object ErrNoCode {

    // 成功
    const val CODE_SUCCESS = 0

    const val CODE_5020 = 5020

    const val CODE_5022 = 5022

    const val CODE_5102 = 5102

    const val CODE_2202 = 2202

    const val CODE_2221 = 2221

    const val CODE_1109 = 1109

    const val CODE_23001 = 23001

}
