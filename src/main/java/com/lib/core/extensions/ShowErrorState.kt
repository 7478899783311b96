/*
 * Error callback that shows a custom error state, with message and icon taken from the throwable,
 * and a button that retries. It acts when enableState is true or when the layout's tag, keyed by
 * its own id, holds the retry marker, and it toasts the message during a refresh.
 */
package com.lib.core.extensions

import android.view.View
import com.gturedi.views.StatefulLayout
import com.gturedi.views.CustomStateOptions
import com.lib.core.utils.toast.toast
import com.lib.widget.R
import com.lib.widget.extensions.wait
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable

internal class ShowErrorState(
    private val statefulLayout: StatefulLayout?,
    private val enableState: Boolean,
    private val refreshLayout: SmartRefreshLayout?,
    private val thisWith: Observable<Any>,
    private val reloadCallback: (view: View) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Kiểm tra nếu đang ở trạng thái retry
        val enableWithRetry = statefulLayout?.let {
            try {
                // Reading clears the tag, so a marker covers one error only; a missing or
                // non-String tag makes the cast throw, which is caught and counted as no retry.
                val tag = it.getTag(it.id) as String
                it.setTag(it.id, null)
                tag == "-0"
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        } ?: false

        if (enableState || enableWithRetry) {
            val (message, iconRes) = throwable.friendlyErrorMessageIcon
            if (statefulLayout != null) {
                statefulLayout.showCustom(CustomStateOptions().apply {
                    this.message(message)
                    this.image(iconRes)
                    buttonText(statefulLayout.context.getString(R.string.stfButtonText))
                    buttonClickListener(View.OnClickListener { view ->
                        statefulLayout.showLoading()
                        // Đánh dấu đang retry để lần lỗi tiếp theo vẫn hiện trạng thái lỗi
                        statefulLayout.setTag(statefulLayout.id, "-0")
                        // The clicked view goes into ReloadWait, which passes it to
                        // reloadCallback; thisWith and 500L are handed to wait.
                        thisWith.wait(500L, ReloadWait(reloadCallback, view))
                    })
                })
            }
        }

        // Refresh
        refreshLayout?.let {
            if (it.isRefreshing) {
                throwable.friendlyErrorMessage.toast()
            }
        }
    }
}
