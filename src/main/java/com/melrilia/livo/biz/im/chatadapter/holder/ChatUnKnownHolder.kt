/*
 * Binds an XMessage using only the parent holder's behavior and adds no views or data of its own.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import com.melrilia.livo.biz.im.data.XMessage

open class ChatUnKnownHolder(itemView: View?) : ChatEmptyHolder<XMessage>(itemView) {

    override fun bindData(message: XMessage?, position: Int) {
        super.bindData(message, position)
    }

}
