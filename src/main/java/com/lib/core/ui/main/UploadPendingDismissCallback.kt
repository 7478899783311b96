/*
 * No-op dismiss callback for the pending-upload InfoDialog; the button index is ignored.
 */
package com.lib.core.ui.main

internal object UploadPendingDismissCallback : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
