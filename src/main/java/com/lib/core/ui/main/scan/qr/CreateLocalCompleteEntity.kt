/*
 * Creates a new LocalCompleteEntity in the shared holder, seeded with one upload and the
 * activity's dispatch and route ids.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import kotlin.jvm.internal.Ref

internal class CreateLocalCompleteEntity(
    private val local: Ref.ObjectRef<LocalCompleteEntity?>,
    private val activity: ScanQrActivity2,
    private val upload: UploadCompleteSuccess
) : () -> Unit {

    override fun invoke() {
        // Throws if dispatchId is null; any existing element is replaced.
        local.element = LocalCompleteEntity(activity.dispatchId!!, activity.routeId, mutableListOf(upload))
    }
}
