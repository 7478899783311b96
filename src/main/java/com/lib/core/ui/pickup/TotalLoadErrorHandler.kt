package com.lib.core.ui.pickup

import android.view.View
import com.lib.widget.R

class TotalLoadErrorHandler(private val activity: PickupsActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.mDataBinding.stateSf.b(com.gturedi.views.b().apply {
            e = error.message
            b = R.drawable.baseline_network_check_24
            f = activity.mDataBinding.stateSf.context.getString(R.string.stfButtonText)
            // Retry calls totalLoad(true), rerunning the full load from this error state.
            j = View.OnClickListener { activity.totalLoad(true) }
        })
    }
}
