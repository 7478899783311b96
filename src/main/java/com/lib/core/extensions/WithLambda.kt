package com.lib.core.extensions

import com.gturedi.views.StatefulLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.Ref

/**
 * End-of-stream step of with(...) with a cache callback: shows the content once items arrived and
 * ends a running refresh or load-more with that outcome.
 */
object WithLambda1 {
    fun finishLoading(target: StatefulLayout, showState: Boolean, isSuccess: Ref.BooleanRef, refreshLayout: SmartRefreshLayout?) {
        if (showState && isSuccess.element) target.showContent()
        refreshLayout?.let { list ->
            if (list.isRefreshing) list.finishRefresh(isSuccess.element)
            if (list.isLoading) list.finishLoadMore(isSuccess.element)
        }
    }
}

/**
 * End-of-stream step of with(...) without a cache callback; the same steps as WithLambda1.
 */
object WithLambda2 {
    fun finishLoading(target: StatefulLayout, showState: Boolean, isSuccess: Ref.BooleanRef, refreshLayout: SmartRefreshLayout?) =
        WithLambda1.finishLoading(target, showState, isSuccess, refreshLayout)
}
