package com.lib.core.extensions

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

/**
 * withState: reports loading, error and success to callback, unless the refresh layout is
 * refreshing (or absent), and ends a refresh or load-more with the outcome.
 */
internal class RefreshStateHandler<T>(
    private val showState: Boolean,
    private val refreshLayout: SmartRefreshLayout?,
    private val callback: OnCallback
) : ObservableTransformer<T, T> {
    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        val enableState = showState && refreshLayout?.isRefreshing == false
        val isSuccess = Ref.BooleanRef()
        return upstream.doOnSubscribe(NotifyLoading(enableState, callback))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(NotifyError(enableState, callback, refreshLayout))
            .doAfterNext { isSuccess.element = true }
            .doOnTerminate(ScanClickListener(enableState, isSuccess, callback, refreshLayout, 2))
    }
}
