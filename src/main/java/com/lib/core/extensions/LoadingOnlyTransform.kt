/*
 * Shows the SimpleHUD on subscription when enabled and an activity is given, and dismisses it when
 * the stream completes or errors. Subscription runs on the main thread, so the show hook above
 * subscribeOn does too.
 */
package com.lib.core.extensions

import androidx.fragment.app.FragmentActivity
import com.lib.core.utils.SimpleHUD
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

internal class LoadingOnlyTransform(
    private val enable: Boolean,
    private val activity: FragmentActivity?
) : (Observable<Any>) -> ObservableSource<Any> {

    override fun invoke(observable: Observable<Any>): ObservableSource<Any> {
        // Dismiss is called on every termination, even when enable was false and nothing was
        // shown.
        return observable
            .doOnSubscribe(ShowHudStart(enable, activity))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate(SimpleHUD::dismiss)
    }
}
