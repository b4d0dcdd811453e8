package com.melrilia.livo.biz.base.task

/**
 *  定时运行的 令牌
 */
public data class TaskToken(
  var cancelled: Boolean = false,// 是否 已经 取消(改变)
  var currentCount: Int = 0,// 当前运行的次数
  var data: Any? = null,// 附加数据（附加操作）
  var repeat: Int = 1,//  定时执行次数  1 单次
  var delayedSecond: Long = 0 // 每次执行前的延迟 毫秒
) {

  /**
   *  取消任务，延迟取消
   */
  public fun cancel() {
    // Only sets a flag; the timer thread sees it after its current sleep.
    cancelled = true
  }// end cancel()

  /**
   * Prints cancelled under the name isCancel.
   */
  override fun toString(): String















    = "TaskToken(isCancel=$cancelled, " +
      "currentCount=$currentCount, " +
      "data=$data, repeat=$repeat, " +
      "delayedSecond=$delayedSecond)"

}
