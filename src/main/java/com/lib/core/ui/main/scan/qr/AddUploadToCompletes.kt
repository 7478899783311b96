/*
 * Appends an upload to the completes of a shared LocalCompleteEntity holder unless one with the
 * same deliverId is already there.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import kotlin.jvm.internal.Ref

internal class AddUploadToCompletes(
    private val local: Ref.ObjectRef<LocalCompleteEntity?>,
    private val upload: UploadCompleteSuccess
) : () -> Unit {

    override fun invoke() {
        val adjustComplete = ArrayList<UploadCompleteSuccess>()
        // Throws if element or its completes is null; copying into a new list means completes is
        // replaced rather than mutated.
        adjustComplete.addAll(local.element?.completes!!)

        if (!adjustComplete.any { it.deliverId == upload.deliverId }) {
            adjustComplete.add(upload)
        }
        local.element?.completes = adjustComplete
    }
}
