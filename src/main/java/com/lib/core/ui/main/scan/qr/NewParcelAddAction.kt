/*
 * When a scan result has data, this shows a success tip and adds the item once to
 * NewParcelActivity's shared addList, then writes the list back; a result without data is ignored.
 */
package com.lib.core.ui.main.scan.qr

import com.lib.core.ResourceIds
import com.lib.core.base.net.NetResult
import com.lib.core.extensions.resString
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.new_parcel.NewParcelActivity
import com.lib.core.widget.toast.successTips

internal object NewParcelAddAction : (NetResult<SubItem>) -> Unit {
    override fun invoke(result: NetResult<SubItem>) {
        result.data?.let {
            ResourceIds.string.txt_scanned_success.resString().successTips()
            val list = NewParcelActivity.addList.value!!
            // Duplicates are found through SubItem equality in contains.
            if (list.isEmpty() || !list.contains(it)) {
                list.add(it)
            }
            // The list was changed in place, so the same list is assigned to value again.
            NewParcelActivity.addList.value = list
        }
    }

}
