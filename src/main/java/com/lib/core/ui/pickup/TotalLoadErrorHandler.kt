/*
 * Turns a load failure into a custom state on stateSf. The state shows the error's message, a
 * network icon and a retry button that calls totalLoad(true) on the same activity.
 */
package com.lib.core.ui.pickup

import android.view.View
import com.lib.widget.R

class TotalLoadErrorHandler(private val activity: PickupsActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.mDataBinding.stateSf.showCustom(com.gturedi.views.CustomStateOptions().apply {
            message(error.message)
            image(R.drawable.baseline_network_check_24)
            buttonText(activity.mDataBinding.stateSf.context.getString(R.string.stfButtonText))
            buttonClickListener(View.OnClickListener { activity.totalLoad(true) })
        })
    }
}
