/*
 * Wraps a stream with loading, error and content states for an optional StatefulLayout and
 * SmartRefreshLayout. On subscription it shows loading. Delivery moves to the main thread, and
 * errors go to WithErrorHandler. On completion or error it shows content or closes refresh and
 * load-more with a success flag.
 */
package com.lib.core.extensions

import android.view.View
import android.view.animation.AnimationUtils
import com.gturedi.views.StatefulLayout
import com.gturedi.views.CustomStateOptions
import com.lib.core.core
import com.lib.widget.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

internal class WithTransformer(
    private val statefulLayout: StatefulLayout?,
    private val enableStatefulLayout: Boolean,
    private val refreshLayout: SmartRefreshLayout?,
    private val cacheCallback: () -> Unit,
    private val thisWith: Observable<Any>,
    private val reloadCallback: (View) -> Unit
) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        statefulLayout?.setInAnimation(AnimationUtils.loadAnimation(core.app, com.lib.core.R.anim.empty))
        statefulLayout?.setOutAnimation(AnimationUtils.loadAnimation(core.app, com.lib.core.R.anim.empty))
        // This is decided once per apply: when a pull-to-refresh is running, the refresh header
        // shows progress and useState is false.
        val useState = enableStatefulLayout && statefulLayout != null && refreshLayout?.isRefreshing != true
        // All subscriptions to the returned Observable share this flag. It turns true after the
        // first onNext and is never reset.
        var isSuccess = false
        return upstream.doOnSubscribe {
            if (useState && statefulLayout != null) {
                val loadingMessage = core.app.getString(R.string.stfLoadingMessage)
                val options = CustomStateOptions()
                options.message(loadingMessage)
                options.loading()
                statefulLayout.showCustom(options)
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .doOnError(
                WithErrorHandler(
                    statefulLayout,
                    useState,
                    cacheCallback,
                    thisWith,
                    reloadCallback
                )
            )
            .doAfterNext { isSuccess = true }.doOnTerminate {
                // Example: a stream that completes without emitting leaves isSuccess false, so
                // showContent is skipped and an active refresh ends with finishRefresh(false).
                if (useState && isSuccess && statefulLayout != null)
                    statefulLayout.showContent()
                refreshLayout?.run {
                    if (isRefreshing) {
                        finishRefresh(isSuccess)
                    }
                    if (isLoading) {
                        finishLoadMore(isSuccess)
                    }
                }
            }
    }
}
