/*
 * Subscription callback that puts the StatefulLayout into a custom loading state, with a message
 * read from the app's resources, only when enableState is true and a layout is given.
 */
package com.lib.core.extensions

import com.gturedi.views.StatefulLayout
import com.gturedi.views.CustomStateOptions
import com.lib.core.core
import com.lib.widget.R
import io.reactivex.disposables.Disposable

internal class ShowLoadingState(
    private val enableState: Boolean,
    private val statefulLayout: StatefulLayout?,
) : (Disposable) -> Unit {
    override fun invoke(p1: Disposable) {
        if (enableState && statefulLayout != null) {
            val builder = CustomStateOptions().apply {
                message(core.app.getString(R.string.stfLoadingMessage))
                loading()
            }
            statefulLayout.showCustom(builder)
        }
    }
}
