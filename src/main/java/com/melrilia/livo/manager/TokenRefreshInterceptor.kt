/*
 * Sends each request, reads the full response body into a string, and treats a JSON body with
 * errno 23001 as an expired token. Otherwise the response is returned with its consumed body
 * rebuilt under the same media type. On expiry it blocks on RoomHeartManager.refreshToken, puts
 * the new roomToken into the request's JSON body, and sends it once more. If the refresh fails or
 * anything throws, it returns the original response.
 */
package com.melrilia.livo.manager

import com.melrilia.livo.lib.utils.HLog
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject

class TokenRefreshInterceptor : Interceptor {
        
        /**
         * Bodies that are not JSON or cannot be parsed count as not expired, so they pass through
         * unchanged.
         */
        fun isTokenExpired(body: String): Boolean {
            return try {
                val json = JSONObject(body)
                json.optInt("errno") == 23001
            } catch (e: Exception) {
                false
            }
        }
        
        /**
         * A request with no body is returned as-is. A body that is not a JSON object throws, and
         * intercept then retries with the original request.
         */
        fun rebuildRequestWithNewToken(oldRequest: Request): Request {
            val oldBody = oldRequest.body ?: return oldRequest
            val buffer = Buffer()
            oldBody.writeTo(buffer)
            val json = org.json.JSONObject(buffer.readUtf8())
            // If no roomToken is held, the value is null, and put with a null value removes the
            // key.
            json.put("roomToken", RoomHeartManager.roomToken?.accessToken)
            val newBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            return oldRequest.newBuilder()
                .method(oldRequest.method, newBody)
                .build()
        }
        
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val response = chain.proceed(originalRequest)
            
            val responseBody = response.body
            val mediaType = responseBody?.contentType()
            val body = try {
                // string() consumes the body, so every return path below must rebuild it from this
                // string.
                responseBody?.string() ?: ""
            } catch (e: Exception) {
                ""
            }
            
            if (!isTokenExpired(body)) {
                return response.newBuilder()
                    .body(body.toResponseBody(mediaType))
                    .build()
            }
            
            // token 过期：同步刷新后重试
            return try {
                // 拦截器中不能挂起，使用 runBlocking 同步等待 refreshToken
                val refreshed = runBlocking { 
                    try { RoomHeartManager.refreshToken() } catch (e: Exception) { HLog.d("RoomHeartManager", "refresh token failed in interceptor", e); false } 
                }
                if (!refreshed) {
                    // 刷新失败，返回原始响应
                    return response.newBuilder()
                        .body(body.toResponseBody(mediaType))
                        .build()
                }
                // 使用新 token 重新构建请求并重试
                val newRequest = try { rebuildRequestWithNewToken(originalRequest) } catch (e: Exception) { HLog.d("RoomHeartManager", "rebuildRequestWithNewToken failed", e); originalRequest }
                // This retry's response is returned without being checked again, so each call
                // refreshes at most once.
                chain.proceed(newRequest)
            } catch (e: Exception) {
                HLog.d("RoomHeartManager", "TokenRefreshInterceptor error", e)
                // 保守返回原响应
                response.newBuilder()
                    .body(body.toResponseBody(mediaType))
                    .build()
            }
        }
    }
