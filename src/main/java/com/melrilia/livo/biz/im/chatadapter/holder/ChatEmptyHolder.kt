/*
 * Declares an abstract ChatHolder subtype that adds no members of its own.
 */
package com.melrilia.livo.biz.im.chatadapter.holder

import android.view.View
import com.melrilia.livo.biz.im.data.XMessage

abstract class ChatEmptyHolder<T : XMessage>(itemView: View?) : ChatHolder<T>(itemView) {

}
