/*
 * Both switch-update outcomes echo the key and value; failure also carries errNo and a message.
 */
package com.melrilia.livo.my.vm

sealed interface UpdateSVIPStatus {
    class Fail(
        val key: String,
        val value: Int,
        val errNo: Int,
        val msg: String
    ) : UpdateSVIPStatus

    class Success(
        val key: String,
        val value: Int,
    ) : UpdateSVIPStatus
}
