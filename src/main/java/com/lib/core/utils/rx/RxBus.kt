package com.lib.core.utils.rx

import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * App-wide event bus: post() sends an event to every current subscriber of its class.
 */
class RxBus {

    companion object {
        @get:JvmName("defaultBus")
        val defaultBus = RxBus()

        fun getDefaultBus(): RxBus = defaultBus
    }

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    /**
     * Events of eventType until the provider reaches event, when the subscription ends.
     */
    fun <T, E : Any> toAutoLifecycleObservable(provider: LifecycleProvider<E>, eventType: Class<T>, event: E): Observable<T> =
        toObservable(eventType).compose(provider.bindUntilEvent<T>(event))
}
