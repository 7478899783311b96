/*
 * Adds an upload result to the completes list of the local entity held in the shared Ref, but
 * skips it when an entry with the same deliverId is already there.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.net.deliveries.entity.LocalCompleteEntity
import com.lib.core.net.deliveries.entity.UploadCompleteSuccess
import kotlin.jvm.internal.Ref

internal class AddImageCompleteAction(
    private val local: Ref.ObjectRef<LocalCompleteEntity?>,
    private val upload: UploadCompleteSuccess
) : () -> Unit {
    override fun invoke() {
        val localImgList = ArrayList<UploadCompleteSuccess>()
        // This works on a copy of the list, and completes must be non-null here or the !! throws.
        localImgList.addAll(local.element?.completes!!)
        if (localImgList.isEmpty()) {
            localImgList.add(upload)
        } else {
            if (localImgList.all { it.deliverId != upload.deliverId }) {
                localImgList.add(upload)
            }
        }
        local.element?.completes = localImgList
    }

}
