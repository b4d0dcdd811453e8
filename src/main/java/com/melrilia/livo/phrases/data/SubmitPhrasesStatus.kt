/*
 * Result of submitting a greeting: an audit rejection with its reason and type, success, or a
 * general failure.
 */
package com.melrilia.livo.phrases.data

interface SubmitPhrasesStatus {

    class AuditFailed(val reason: String, val type: Int) : SubmitPhrasesStatus
    class Success : SubmitPhrasesStatus
    class Fail(val msg: String) : SubmitPhrasesStatus
}
