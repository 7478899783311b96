/*
 * Builds a new local pickup-complete record for the activity's route that holds only the given
 * upload, and stores it in the shared reference so the caller can read it after invoking.
 */
package com.lib.core.ui.pickup

import com.lib.core.net.pickup.LocalPickupCompleteEntity
import com.lib.core.net.pickup.PickupsCompleteSuccess
import kotlin.jvm.internal.Ref

internal class CreateCompletesEntityAction(
        private val local: Ref.ObjectRef<LocalPickupCompleteEntity?>,
        private val activity: CompletePickupsActivity,
        private val upload: PickupsCompleteSuccess
) : () -> Unit {
    override fun invoke() {
        local.element = LocalPickupCompleteEntity(
                activity.detail.routeId,
                mutableListOf(upload)
        )
    }
}
