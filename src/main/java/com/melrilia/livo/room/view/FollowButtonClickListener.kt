/*
 * Click handler for the follow button. It acts only while the button is not selected: it asks the
 * manager to follow and then tracks the click.
 */
package com.melrilia.livo.room.view

import android.view.View
import com.melrilia.livo.databinding.RoomHeaderViewBinding

class FollowButtonClickListener(private val binding: RoomHeaderViewBinding, private val manager: RoomHeaderManager) : (View) -> Unit {
    override fun invoke(view: View) {
        // Clicks on a selected button do nothing.
        if (!binding.ivAddFollow.isSelected) {
            manager.onFollowClicked()
            manager.trackFollowClick()
        }
    }
}
