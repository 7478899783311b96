/*
 * Dims a view for a moment as a loading cue, and fadeInView brings it back to full opacity over
 * 180 ms.
 */
package com.lib.core.ui.main.scan.qr

import android.view.View

internal object LoadingChildFade : (View) -> Unit {
    fun fadeInView(child: View) {
        child.animate().alpha(1f).setDuration(180L).start()
    }

    override fun invoke(child: View) {
        // Cancelling any running animation and resetting alpha first means a repeated call always
        // starts its fade from 1.
        child.animate().cancel()
        child.alpha = 1f
        child.animate()
            .alpha(0.35f)
            .setDuration(120L)
            .withEndAction(ScanFadeRunnable(child, 0))
            .start()
    }
}
