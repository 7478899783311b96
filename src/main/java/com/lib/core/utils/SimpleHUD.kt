/*
 * Holds a reference to at most one progress dialog for the process. show dismisses any held dialog
 * before creating and showing a new one, and showing only reports whether a reference is held.
 */
package com.lib.core.utils

import androidx.fragment.app.FragmentActivity

object SimpleHUD {
    private var dialog: ProgressDialog? = null

    fun dismiss() {
        runCatching {
            dialog?.dismissAllowingStateLoss()
            // The reference is cleared only if the dismiss call above did not throw.
            dialog = null
        }.onFailure {
            it.printStackTrace()
        }
    }

    val showing
        get() = dialog != null

    fun show(activity: FragmentActivity) = show(activity, true)

    fun show(activity: FragmentActivity, canceledOnTouchOutside: Boolean = true) {
        runCatching {
            dismiss()
            dialog = ProgressDialog(canceledOnTouchOutside = canceledOnTouchOutside)
            dialog?.show(activity.supportFragmentManager)
        }.onFailure {
            it.printStackTrace()
        }
    }
}
