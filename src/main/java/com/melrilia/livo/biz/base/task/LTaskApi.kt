package com.melrilia.livo.biz.base.task

import com.melrilia.livo.biz.base.utils.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LTaskApi {

  const val TAG = "LTaskApi"

  /**
   * 定时器运行
   * @param token 任务令牌（delayedSecond 为每次执行前的延迟 毫秒，repeat 为执行次数）
   * @param completeEvent 每次执行时的回调
   *
   */

  private fun runTimer(
    token: TaskToken,
    completeEvent: ICompleteEvent<TaskToken>
  ) {
    try {

      var count: Int = 0
      do {
        // A delay under 1 ms ends the task with no callback.
        if (token.delayedSecond < 1) return
        Thread.sleep(token.delayedSecond) // 休眠
        token.let {
          // Checked only after the sleep, so cancel() takes effect at the next wake-up.
          if (it.cancelled) return
          token.currentCount = ++count
          // The same token goes to every run, so a late callback may see a later currentCount. A
          // launch already posted still runs after cancel().
          CoroutineScope(Dispatchers.Main).launch {
            try {
              completeEvent.onComplete(token)
            } catch (e: Exception) {
              // 忽略回调中的异常
            }
          }
        } // end let
      } while (count < token.repeat)

    } catch (e: Exception) { // end try
      Timber.e(String.format("定时器执行异常:%s", e.message), TAG)
    }

  } // end 运行定时器

  /**
   * 定期执行
   * @param delayedSecond 每次执行前的延迟 毫秒
   * @param repeat 执行次数
   *
   */

  public fun scheduleRepeating(
    delayedSecond: Long,
    repeat: Int,
    completeEvent: ICompleteEvent<TaskToken>
  ): TaskToken? {
    if (delayedSecond < 1 || repeat < 1) return null
    val token = TaskToken()
    token.delayedSecond = delayedSecond
    token.repeat = repeat
    return startTask(token, completeEvent)
  } // end 执行

  /**
   * 延期执行 单次
   * @param delayedSecond 延迟执行 毫秒
   *
   */

  public fun schedule(delayedSecond: Long, completeEvent: ICompleteEvent<TaskToken>): TaskToken? {
    if (delayedSecond < 1) return null
    return scheduleRepeating(delayedSecond, 1, completeEvent)
  } // end 执行

  /**
   * 在新线程中启动定时任务
   * @param token 任务令牌
   *
   */

  fun startTask(token: TaskToken, completeEvent: ICompleteEvent<TaskToken>): TaskToken {
    // One thread per task, asleep for the whole schedule: 1000 ms × 5 runs holds it about 5 s.
    Thread {

      // 在子线程中调用 耗时操作
      runTimer(token, completeEvent)

    }.start()
    return token
  } // end startTask()


}
