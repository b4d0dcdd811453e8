package com.melrilia.livo.biz.base.socket

import java.util.concurrent.CopyOnWriteArrayList

/**
 *  Socket 消息 观察
 */

object SocketObserveManager {

  /**
   * Dispatch iterates a snapshot, so an observer may add or remove observers inside onMessage; the
   * change applies from the next message.
   */
  val observers = CopyOnWriteArrayList<SocketMessageObserve>()

  /**
   *  分发 消息 给 所有 观察者
   */

  public fun dispatchMessage(code: String, msg: String) {
    // An exception thrown by one observer stops delivery to the observers after it.
    observers.forEach { observe ->  observe.onMessage(code, msg) }
  }

  public fun addObserver(socketMessageObserve: SocketMessageObserve) {
      // Removing first keeps a single entry and moves it to the end of the order.
      observers.remove(socketMessageObserve)
      observers.add(socketMessageObserve)
  }

  public fun addObservers(socketMessageObserves: List<SocketMessageObserve>) {
    // No duplicate check here: an observer already present receives each message twice.
    observers.addAll(socketMessageObserves)
  }

  public fun removeObserver(socketMessageObserve: SocketMessageObserve) {
    observers.remove(socketMessageObserve)
  }

  public var enabled:Boolean = false

  interface SocketMessageObserve {

    fun onMessage(code: String, msg: String)

  } // end inner interface

  interface SocketResultListener {
    /**
     *  orderCode: 指令 code,  code : 状态码, msg 不同指令 msg 对应不同类型
     */
    fun onResult(orderCode: Int, code: Int, msg: Any)
  } // end inner interface

} // end class
