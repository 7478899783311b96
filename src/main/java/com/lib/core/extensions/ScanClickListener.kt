/*
 * Closes a screen's loading state once an RxJava stream has ended, with the shared isSuccess
 * reference saying whether the stream succeeded; it must be set before run is called. run picks
 * the handler by type: 0 and 1 treat target as a StatefulLayout and pass it to WithLambda1 or
 * WithLambda2, and any other value treats it as an OnCallback for finishRefresh.
 */
package com.lib.core.extensions

import com.gturedi.views.StatefulLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.functions.Action
import kotlin.jvm.internal.Ref

class ScanClickListener(
    val showState: Boolean,
    val isSuccess: Ref.BooleanRef,
    val target: Any,
    val refreshLayout: SmartRefreshLayout?,
    val type: Int,
) : Action {
    companion object {
        /**
         * Calls onSuccess only when state display is on and the stream succeeded. It then ends any
         * refresh or load-more still running on the layout, passing the same success flag.
         */
        fun finishRefresh(
            showState: Boolean,
            isSuccess: Ref.BooleanRef,
            callback: OnCallback,
            refreshLayout: SmartRefreshLayout?
        ) {
            if (showState && isSuccess.element) {
                callback.onSuccess()
            }
            refreshLayout?.let { list ->
                if (list.isRefreshing) {
                    list.finishRefresh(isSuccess.element)
                }
                if (list.isLoading) list.finishLoadMore(isSuccess.element)
            }
        }
    }

    // type selects which stream's terminate handler runs
    override fun run() {
        // If target's class does not match the type value, the cast throws ClassCastException.
        when (type) {
            0 -> WithLambda1.finishLoading(
                target = target as StatefulLayout,
                showState = showState,
                isSuccess = isSuccess,
                refreshLayout = refreshLayout
            )

            1 -> WithLambda2.finishLoading(
                target = target as StatefulLayout,
                showState = showState,
                isSuccess = isSuccess,
                refreshLayout = refreshLayout
            )

            else -> finishRefresh(
                callback = target as OnCallback,
                showState = showState,
                isSuccess = isSuccess,
                refreshLayout = refreshLayout
            )
        }
    }
}
