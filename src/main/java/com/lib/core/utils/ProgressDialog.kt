/*
 * A dialog fragment that shows the progress layout by default and applies its outside-touch cancel
 * flag in onStart, once the dialog exists.
 */
package com.lib.core.utils

import android.app.Dialog
import com.lib.core.R
import com.lib.core.base.fragment.BaseDialogFragment

class ProgressDialog(
    override val layoutRes: Int = R.layout.dialog_progress,
    val canceledOnTouchOutside: Boolean = true,
) : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }
}
