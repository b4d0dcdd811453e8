/*
 * A closed set of four action variants, each carrying a moment id, a count and a page. Like also
 * holds an isLike flag and SayHi an Int sayHi. Because the class is sealed, a when over it needs
 * no else branch.
 */
package com.melrilia.livo.dynamic.vm

sealed class DynamicActionState(
    val momentId: String,
    val count: Long,
    val page: String
) {
    class Like(val isLike: Boolean, momentId: String, count: Long, page: String) :
        DynamicActionState(momentId, count, page)

    class Comment(momentId: String, count: Long, page: String) :
        DynamicActionState(momentId, count, page)

    class Gift(momentId: String, count: Long, page: String) :
        DynamicActionState(momentId, count, page)

    class SayHi(val sayHi: Int, momentId: String, count: Long, page: String) :
        DynamicActionState(momentId, count, page)
}
