/*
 * Gradual-layout callback whose onScrollToEnd handler does nothing.
 */
package com.melrilia.livo.room.view

import com.melrilia.livo.room.view.gradual.GradualLayout

class RoomViewGradualCallback : GradualLayout.GradualCallback {
  override fun onScrollToEnd() {
  }
}
