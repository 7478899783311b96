package com.lib.core.ui.pickup

import com.lib.core.net.pickup.LocalPickupCompleteFailedEntity
import com.lib.core.net.pickup.PickupsCompleteFailed
import kotlin.jvm.internal.Ref

// 存在记录，追加下次请求中
internal class MergeUploadFailedAction(
    val local: Ref.ObjectRef<LocalPickupCompleteFailedEntity?>,
    private val upload: PickupsCompleteFailed
) : () -> Unit {
    override operator fun invoke() {
        // Throws if the entity or its completes is null, so this applies only when a record
        // already exists.
        val pickupsUploads = mutableListOf<PickupsCompleteFailed>().also { list ->
            list.addAll(local.element?.completes!!)
            // Appends only when no stored entry has this pickupNo, so each pickup is kept at most
            // once (as the success cache does).
            if (list.isEmpty() || list.all { it.pickupNo != upload.pickupNo }) {
                list.add(upload)
            }
        }
        local.element?.completes = pickupsUploads
    }
}
