/*
 * Starts ClearPodCacheAction through ktxRunOnIO with the activity only when the dialog reports
 * button index 1; any other index is ignored.
 */
package com.lib.core.ui.main

import com.lib.widget.extensions.ktxRunOnIO

internal class ClearPodCacheConfirmListener(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        if (which == 1) {
            activity.ktxRunOnIO(ClearPodCacheAction)
        }
    }
}
