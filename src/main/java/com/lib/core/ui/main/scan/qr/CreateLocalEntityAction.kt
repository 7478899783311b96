/*
 * Replaces the shared Ref's value with a new local entity for the activity's dispatch and route,
 * starting with one upload result.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import kotlin.jvm.internal.Ref

internal class CreateLocalEntityAction(
    private val local: Ref.ObjectRef<LocalCompleteEntity?>,
    private val activity: ScanInputActivity,
    private val upload: UploadCompleteSuccess
) : () -> Unit {
    override fun invoke() {
        // dispatchId must be set on the activity before this runs.
        local.element = LocalCompleteEntity(
            dispatchId = activity.dispatchId!!,
            routeId = activity.routeId,
            completes = mutableListOf(upload)
        )
    }

}
