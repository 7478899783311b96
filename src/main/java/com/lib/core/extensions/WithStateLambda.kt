/*
 * Works as a stream transformer that returns the given Observable with loading, error and success
 * hooks added, subscribing and delivering on the Android main thread. A BooleanRef made on each
 * call turns true after the first delivered item. On termination it decides whether onSuccess runs
 * and which flag is passed to the refresh layout.
 */
package com.lib.core.extensions

import I2.b
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref

class WithStateLambda(private val showState: Boolean, private val refreshLayout: SmartRefreshLayout?, private val callback: OnCallback) : (Observable<Any>) -> ObservableSource<Any> {
    override fun invoke(it: Observable<Any>): ObservableSource<Any> {
        // With a null refreshLayout this is null == false, which is false, so the loading, error
        // and success callbacks never run.
        val showLoading = showState && refreshLayout?.p() == false
        val isSuccess = Ref.BooleanRef()
        return it.doOnSubscribe {
            if (showLoading) loading(callback)
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).doOnError {
            if (showLoading) onError(it)
        }.doAfterNext { isSuccess.element = true }.doOnTerminate {
            if (showLoading && isSuccess.element) callback.onSuccess()
            refreshLayout?.let { list ->
                if (list.p()) {
                    list.l(isSuccess.element)
                }
                if (list.F0 == b.B) list.j(isSuccess.element)
            }
        }
    }

    private fun loading(callback: OnCallback) = callback.showLoading()

    private fun onError(e: Throwable) {
        if (e is NetworkFail) {
            if (e.result.code() == 401) if (callback == onStateListener) callback.onLogout() else getCurrentAct().login()
            else callback.onNetWorkError(e.result.code(), e)
        } else {
            callback.onUndefinedException(e)
        }
    }
}
