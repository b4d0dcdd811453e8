/*
 * An empty ViewModel with no state or methods of its own.
 */
package com.melrilia.livo.room.vm

import androidx.lifecycle.ViewModel

class RoomTokenVM : ViewModel()
