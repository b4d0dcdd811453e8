/*
 * Sealed set of certification result states. Each certification state carries an image url, and
 * only UnCertification may leave it null.
 */
package com.melrilia.livo.main.my.certification.data

sealed interface AuthResultState {
    class UnCertification(val url: String? = null) : AuthResultState
    class CertificationUnderReview(val url: String) : AuthResultState
    class CertificationSuccess(val url: String) : AuthResultState
    class CertificationFail(val url: String, val reason: String) : AuthResultState
    class Error(val msg: String) : AuthResultState
}
