package com.melrilia.livo.biz.base.task

/**
 * Called once per run, on the main dispatcher.
 */
interface ICompleteEvent<T> {

  /**
   *  定时任务完成回调
   *
   * @param data 回调数据
   */
  fun onComplete(data: T)

}
