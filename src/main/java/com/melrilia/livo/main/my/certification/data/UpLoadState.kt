/*
 * Upload lifecycle: loading with the local file, success with a url and an Int type, or an error
 * message.
 */
package com.melrilia.livo.main.my.certification.data

import java.io.File

sealed interface UpLoadState {
    class ShowLoading(val file : File) : UpLoadState
    class Success(val url: String, val type: Int) : UpLoadState
    class Error(val msg: String) : UpLoadState

}
