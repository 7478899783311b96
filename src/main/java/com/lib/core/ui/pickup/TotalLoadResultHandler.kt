/*
 * Receives the four results of the total load and stores each one's data on the activity: the
 * summary and three pickup lists.
 */
package com.lib.core.ui.pickup

import com.lib.core.base.net.NetResult
import com.lib.core.net.pickup.PickupEntity
import com.lib.core.net.pickup.TotalPickupEntity

class TotalLoadResultHandler(private val activity: PickupsActivity) :
    (NetResult<TotalPickupEntity>, NetResult<List<PickupEntity>>,
     NetResult<List<PickupEntity>>, NetResult<List<PickupEntity>>) -> Unit {
    override fun invoke(
        total: NetResult<TotalPickupEntity>,
        outForDelivery: NetResult<List<PickupEntity>>,
        delivered: NetResult<List<PickupEntity>>,
        failedAttempt: NetResult<List<PickupEntity>>
    ) {
        // Each field is assigned straight from its result's data, with no status check, in this
        // fixed order.
        activity.total = total.data
        // The out-for-delivery list lands in newForPickup, the delivered list in successForPickup
        // and the failed-attempt list in failedForPickup.
        activity.newForPickup = outForDelivery.data
        activity.successForPickup = delivered.data
        activity.failedForPickup = failedAttempt.data
    }
}
