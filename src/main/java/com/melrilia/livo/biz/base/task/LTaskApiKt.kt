/*
 * Wraps a lambda in an ICompleteEvent so LTaskApi.schedule runs it once after the delay.
 */
package com.melrilia.livo.biz.base.task

fun LTaskApi.scheduleBlock(delayedSecond: Long, block: (taskToken: TaskToken) -> Unit) {
    // A delay under 1 ms makes schedule return null, so the block never runs.
    this.schedule(delayedSecond,object : ICompleteEvent<TaskToken> {

        override fun onComplete(data: TaskToken) {
          block(data)
        }

      } )
} // fun
