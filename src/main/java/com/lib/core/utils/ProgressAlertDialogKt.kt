@file:JvmName("ProgressAlertDialogKt")

package com.lib.core.utils

import android.app.Activity
import android.content.Context

/**
 * Show loading dialog
 *
 * @return Activity
 */
fun Activity?.showLoadingAlert(): Activity? {
    // A null receiver is a no-op. The receiver is returned either way so calls can be chained.
    if (this == null) {
        return this
    }
    ProgressAlertDialog.show(this)
    return this
}

/**
 * Show loading dialog
 *
 * @return Context
 */
fun Context?.showLoadingAlert(): Context? {
    if (this == null) {
        return this
    }
    ProgressAlertDialog.show(this)
    return this
}

/**
 * Dismiss loading dialog
 *
 * @return Activity
 */
fun Activity?.hideLoadingAlert(): Activity? {
    if (this == null) {
        return this
    }
    // Dismisses the shared dialog, whichever Activity or Context showed it.
    ProgressAlertDialog.dismiss()
    return this
}

/**
 * Dismiss loading dialog
 *
 * @return Context
 */
fun Context?.hideLoadingAlert(): Context? {
    if (this == null) {
        return this
    }
    ProgressAlertDialog.dismiss()
    return this
}
