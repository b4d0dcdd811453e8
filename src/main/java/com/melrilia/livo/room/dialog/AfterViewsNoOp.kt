/*
 * A single shared zero-argument function whose invocation does nothing.
 */
package com.melrilia.livo.room.dialog

import kotlin.jvm.internal.Lambda

internal object AfterViewsNoOp : Lambda<Unit>(0), Function0<Unit> {
    public override fun invoke() {
    }
}
