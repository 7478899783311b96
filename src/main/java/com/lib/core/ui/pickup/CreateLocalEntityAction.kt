/*
 * Creates a failed-pickup entity for the activity's route that holds only this upload, and stores
 * it in the shared ref.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity
import com.lib.core.net.pickup.PickupsCompleteFailed
import kotlin.jvm.internal.Ref

// 不存在记录，创建新的条目数据
internal class CreateLocalEntityAction(
    private val local: Ref.ObjectRef<LocalPickupCompleteFailedEntity?>,
    val activity: UnPickupStopActivity,
    private val upload: PickupsCompleteFailed
) : () -> Unit {
    override operator fun invoke() {
        // Overwrites whatever the ref held rather than merging into it.
        local.element = LocalPickupCompleteFailedEntity(
            activity.detail.routeId,
            mutableListOf<PickupsCompleteFailed>().also { list ->
                list.add(upload)
            }
        )
    }
}
