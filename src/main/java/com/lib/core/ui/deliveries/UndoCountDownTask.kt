package com.lib.core.ui.deliveries

import com.lib.core.R
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.visible
import kotlin.jvm.internal.Ref

/**
 * Runnable for the undo countdown timer.
 * 
 * Updates the UI every second and hides the undo button when time expires.
 */
internal class UndoCountDownTask(
    private val timeLeft: Ref.LongRef,
    private val activity: DeliveriesDetailActivity
) : Runnable {
    
    override fun run() {
        // A value of 1 to 999 ms still shows "0:00" once before the button is hidden.
        if (timeLeft.element > 0) {
            // For example, 125000 ms gives 2 minutes and 5 seconds, shown as "(2:05)".
            val minutes = (timeLeft.element / 60000).toInt()
            val seconds = ((timeLeft.element % 60000) / 1000).toInt()
            
            activity.mDataBinding.tvUndo.text = "${activity.resources.getString(R.string.txt_Undo)} (${minutes}:${String.format("%02d", seconds)})"
            // Each tick takes one second off, matching the 1000 ms repost delay.
            timeLeft.element -= 1000
            
            // If the handler is null, the countdown stops after this tick.
            activity.undoCountDownHandler?.postDelayed(this, 1000)
        } else {
            // Time's up: hide undo, show a dimmed cancel button and stop the countdown
            activity.mDataBinding.run{
                undo.gone()
                cancel.visible()
                cancel.alpha=0.4f
            }
            activity.stopUndoCountDown()
        }
    }
}
