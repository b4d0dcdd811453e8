/*
 * Declares an empty class with no fields, methods or superclass.
 */
package com.melrilia.livo.biz.user.request

class BizUserLiveBaseRequest {
}
