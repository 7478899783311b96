/*
 * Drives a StatefulLayout and an optional SmartRefreshLayout from an Observable's lifecycle: a
 * loading state on subscription, an error state with retry on error, and content at the end once
 * items have arrived. A flag set by MarkSuccess decides how termination finishes, and everything
 * runs on the main thread.
 */
package com.lib.core.extensions

import android.view.View
import android.view.animation.AnimationUtils
import com.gturedi.views.StatefulLayout
import com.lib.core.core
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

internal class WithStateTransform(
    private val statefulLayout: StatefulLayout?,
    private val enableStatefulLayout: Boolean,
    private val refreshLayout: SmartRefreshLayout?,
    private val thisWith: Observable<Any>,
    private val reloadCallback: (view: View) -> Unit
) : (Observable<Any>) -> ObservableSource<Any> {
    override fun invoke(observable: Observable<Any>): ObservableSource<Any> {
        if (statefulLayout != null) {
            // Each invoke replaces the layout's in and out animations with the empty anim resource
            // before any state change.
            statefulLayout.setInAnimation(AnimationUtils.loadAnimation(core.app, com.lib.core.R.anim.empty))
            statefulLayout.setOutAnimation(AnimationUtils.loadAnimation(core.app, com.lib.core.R.anim.empty))
        }
        // Full-screen states are skipped during pull-to-refresh: with the flag true and a layout
        // present, a refreshing refreshLayout makes this false; a null refreshLayout counts as not
        // refreshing.
        val enableStateLoading = enableStatefulLayout && statefulLayout != null && !(refreshLayout?.isRefreshing ?: false)
        val isSuccessLoading = Ref.BooleanRef()
        return observable
            .doOnSubscribe(ShowLoadingState(enableStateLoading, statefulLayout))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(
                ShowErrorState(
                    statefulLayout,
                    enableStateLoading,
                    refreshLayout,
                    thisWith,
                    reloadCallback
                )
            )
            .doAfterNext(MarkSuccess(isSuccessLoading))
            .doOnTerminate {
                // Completion with no items leaves the flag false, so the loading state is not
                // replaced here and refresh or load-more finish as failed.
                if (enableStateLoading && isSuccessLoading.element && statefulLayout != null) {
                    statefulLayout.showContent()
                }
                if (refreshLayout != null) {
                    if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh(isSuccessLoading.element)
                    }
                    if (refreshLayout.isLoading) {
                        refreshLayout.finishLoadMore(isSuccessLoading.element)
                    }
                }
            }
    }
}
