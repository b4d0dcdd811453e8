/*
 * Turns a JSON body whose errno is nonzero into a CustomHttpException with errmsg and any data
 * object; other bodies, non-JSON ones included, pass through with their content unchanged.
 */
package com.melrilia.livo.biz.base.request.retrofit

import com.zenredex.lib.net.exception.CustomHttpException
import com.melrilia.livo.biz.base.R
import com.melrilia.livo.biz.base.utils.StringUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONObject

class BaseNoInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val oldBody = response.body
        // A body can be read only once, so its text is kept and rebuilt into a new body with the
        // same content type.
        val result = oldBody?.string() ?: ""
        val body: ResponseBody = result.toResponseBody(oldBody?.contentType())

        val builder = response.newBuilder()

        try {
            val jsonObject = JSONObject(result)

            val code = jsonObject.getInt("errno")

            if(code == ErrNoCode.CODE_SUCCESS){
                return builder.body(body).build()
            }

            // A missing errmsg makes getString throw JSONException, which the last catch swallows,
            // so the response passes through.
            val msg = jsonObject.getString("errmsg")

            val data = if(jsonObject.has("data")){
                try {
                    jsonObject.getJSONObject("data")
                } catch (_: Exception){
                    null
                }
            } else null

            throw CustomHttpException(code, msg.ifEmpty { StringUtils.getStringRes(R.string.default_error_msg) }, data)
        } catch (e: CustomHttpException) {
            // Rethrown so the generic catch below does not swallow it.
            throw e
        }  catch (_: Exception) {
        }
        return builder.body(body).build()
    }
}
