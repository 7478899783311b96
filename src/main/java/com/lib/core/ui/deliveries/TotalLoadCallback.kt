/*
 * Success handler for the summary load: it receives one summary result and three delivery-list
 * results and copies each result's data into the activity's fields. The parameters arrive as
 * total, outForDelivery, failedAttempt, delivered, which differs from the assignment order below,
 * so only the names pair them.
 */
package com.lib.core.ui.deliveries

import com.lib.core.base.net.NetResult
import com.lib.core.net.deliveries.entity.DeliveriesEntity
import com.lib.core.net.deliveries.entity.TotalDeliveriesEntity

/**
 * 汇总数据加载成功回调
 * 原 DeliveriesActivity.totalLoad() 内的 lambda
 */
class TotalLoadCallback(
    private val activity: DeliveriesActivity
) : Function4<
    NetResult<TotalDeliveriesEntity>,
    NetResult<List<DeliveriesEntity>>,
    NetResult<List<DeliveriesEntity>>,
    NetResult<List<DeliveriesEntity>>,
    Unit
> {

    override fun invoke(
        total: NetResult<TotalDeliveriesEntity>,
        outForDelivery: NetResult<List<DeliveriesEntity>>,
        failedAttempt: NetResult<List<DeliveriesEntity>>,
        delivered: NetResult<List<DeliveriesEntity>>
    ) {
        // No result status is checked; each data value simply replaces what the activity held
        // before.
        activity.total = total.data
        activity.outForDeliverys = outForDelivery.data
        activity.delivereds = delivered.data
        activity.failedAttempts = failedAttempt.data
    }
}
