/*
 * Handles a stream's error for a StatefulLayout screen. When state display is enabled, or the
 * failed load came from this handler's retry button, it shows an error state with a friendly
 * message, an icon and a retry button. The retry button shows loading, sets the tag and calls
 * reloadCallback through thisWith.wait(500L). Each error reads and clears the tag, so one retry
 * mark covers one error, and cacheCallback runs last in every case.
 */
package com.lib.core.extensions

import android.view.View
import com.gturedi.views.StatefulLayout
import com.gturedi.views.CustomStateOptions
import com.lib.widget.R
import com.lib.widget.extensions.wait
import io.reactivex.Observable
import io.reactivex.functions.Consumer

internal class WithErrorHandler(
    private val statefulLayout: StatefulLayout?,
    private val enableState: Boolean,
    private val cacheCallback: () -> Unit,
    private val thisWith: Observable<Any>,
    private val reloadCallback: (View) -> Unit
) : Consumer<Throwable> {
    override fun accept(mError: Throwable) {
        var canRetry = false
        if (statefulLayout != null) {
            try {
                // The tag "-0" marks a reload started from the retry button
                val identifier = statefulLayout.id
                // A missing tag makes this non-null cast throw, which is caught, so canRetry stays
                // false.
                val tag = statefulLayout.getTag(identifier) as String
                statefulLayout.setTag(identifier, null)
                canRetry = tag == "-0"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // canRetry lets a retry-started load show its error state even when enableState is false.
        if (enableState || canRetry) {
            val (message, icon) = mError.friendlyErrorMessageIcon
            if (statefulLayout != null) {
                val options = CustomStateOptions()
                options.message(message)
                options.image(icon)
                options.buttonText(statefulLayout.context.getString(R.string.stfButtonText))
                options.buttonClickListener(View.OnClickListener { view ->
                    statefulLayout.showLoading()
                    // This sets the marker read above, so the next error from the reload shows
                    // this state again.
                    statefulLayout.setTag(statefulLayout.id, "-0")
                    thisWith.wait(500L) {
                        reloadCallback(view)
                    }
                })
                statefulLayout.showCustom(options)
            }
        }
        cacheCallback()
    }
}
