/*
 * Keeps a StateButtonView in its loading state from subscription until the stream ends.
 * subscribeOn moves subscription to the main thread, so the start hook above it runs there, and
 * observeOn delivers the end hooks on the main thread too.
 */
package com.lib.core.extensions

import com.lib.widget.button.StateButtonView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers

internal class ButtonLoadingTransform(
    private val button: StateButtonView
) : (Observable<Any>) -> ObservableSource<Any> {

    override fun invoke(observable: Observable<Any>): ObservableSource<Any> {
        // On error, loadingDone runs twice, first from doOnError and then from doOnTerminate;
        // completion triggers only the second.
        return observable
            .doOnSubscribe(ButtonLoadingStart(button))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ButtonLoadingDone(button))
            .doOnTerminate { button.loadingDone() }
    }
}
