/*
 * When online, requests the route's pickup summary and its new, successful and failed pickup lists
 * together and combines them with Observable.zip. TotalLoadResultHandler receives one emission
 * from each of the four requests, and its result goes to TotalLoadCompletion. Errors pass through
 * TotalLoadErrorHandler first, and the subscription ends at the activity's DESTROY event.
 */
package com.lib.core.ui.pickup

import com.lib.core.databinding.ActivityPickupBinding
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.pickup_failed
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable

/**
 * Loads the pickup summary and the new, successful and failed pickup lists of the route.
 */
internal class TotalLoadCallback(
    private val activity: PickupsActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isOnline: Boolean) {
        // When offline, nothing happens: no loading state is shown and no request is made.
        if(isOnline){
            (activity.mDataBinding as ActivityPickupBinding).stateSf.showLoading()
            val summaryObservable = PickupNet.pickupSummary(activity.routeId)
            val pickupNewListObservable =
                PickupNet.pickupList(activity.routeId, pickup_new)
            val successListObservable =
                PickupNet.pickupList(activity.routeId, pickup_success)
            val failedListObservable =
                PickupNet.pickupList(activity.routeId, pickup_failed)
            // zip emits only after all four sources have emitted, so a failure in any one request
            // fails the whole load.
            Observable.zip(
                summaryObservable,
                pickupNewListObservable,
                successListObservable,
                failedListObservable,
                TotalLoadResultHandler(activity)
            ).with(
                (activity.mDataBinding as ActivityPickupBinding).stateSf,
                reloadCallback = TotalLoadClickAction
            ).bindUntilEvent(activity, ActivityEvent.DESTROY)
                .doOnError(TotalLoadErrorHandler(activity))
                .subscribeNext(TotalLoadCompletion(activity))
        }
    }
}
