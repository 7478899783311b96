/*
 * Dims a view to 0.35 alpha over 120 ms after resetting it to 1, then runs ScanFadeRunnable;
 * fadeInChild fades back to 1 over 180 ms.
 */
package com.lib.core.ui.main.scan.qr

import android.view.View

internal object ChildFadeLambda : (View) -> Unit {
    fun fadeInChild(child: View) {
        child.animate().alpha(1f).setDuration(180).start()
    }

    override fun invoke(child: View) {
        child.animate().cancel()
        child.alpha = 1f
        child.animate()
            .alpha(0.35f)
            .setDuration(120)
            .withEndAction(ScanFadeRunnable(child, 1))
            .start()
    }
}
