/*
 * Shows the SimpleHUD on subscription when enabled and an activity is given, runs a cache callback
 * on error, and dismisses the HUD when the stream completes or errors.
 */
package com.lib.core.extensions

import androidx.fragment.app.FragmentActivity
import com.lib.core.utils.SimpleHUD
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

internal class LoadingTransform(
    private val enable: Boolean,
    private val activity: FragmentActivity?,
    private val cacheCallback: () -> Unit
) : (Observable<Any>) -> ObservableSource<Any> {

    override fun invoke(observable: Observable<Any>): ObservableSource<Any> {
        // doOnError sits above subscribeOn and observeOn, so the cache callback runs on whichever
        // thread the source emits its error on, before the error is moved to the main thread.
        return observable
            .doOnSubscribe(ShowHudOnSubscribe(enable, activity))
            .doOnError(CacheOnError(cacheCallback))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate { SimpleHUD.dismiss() }
    }
}
