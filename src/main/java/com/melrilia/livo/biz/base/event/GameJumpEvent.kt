/*
 * Event holding one required, read-only JumpData that is given at construction.
 */
package com.melrilia.livo.biz.base.event

import android.annotation.SuppressLint
import com.melrilia.livo.biz.base.jump.data.JumpData

@SuppressLint("ParcelCreator")
class GameJumpEvent(val jumpData: JumpData) : BaseEvent()
