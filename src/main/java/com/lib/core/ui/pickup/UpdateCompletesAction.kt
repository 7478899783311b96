/*
 * Adds the upload to the completes of the entity in the shared reference, unless one with the same
 * pickupNo is already present, and writes back a fresh list.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.pickup.LocalPickupCompleteEntity
import com.lib.core.net.pickup.PickupsCompleteSuccess
import kotlin.jvm.internal.Ref

class UpdateCompletesAction(private val local: Ref.ObjectRef<LocalPickupCompleteEntity?>,
                            private val upload: PickupsCompleteSuccess) : () -> Unit {
    override fun invoke() {
        val newCompletes = mutableListOf<PickupsCompleteSuccess>().apply {
            // This requires the reference to hold an entity with non-null completes; otherwise the
            // !! throws.
            addAll(local.element?.completes!!)
        }
        if (newCompletes.none { it.pickupNo == upload.pickupNo })
            newCompletes.add(upload)
        local.element?.completes = newCompletes
    }
}
