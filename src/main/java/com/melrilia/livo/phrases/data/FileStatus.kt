/*
 * Per-file outcome tagged with a type: both paths on success, a message on failure.
 */
package com.melrilia.livo.phrases.data

sealed class FileStatus(val type: Int) {
    class Success(type: Int, val localPath: String, val remotePath: String) : FileStatus(type)
    class Fail(type: Int, val msg: String) : FileStatus(type)
}
