/*
 * Shows the undelivered parcels entry with a total count and makes it open the full list. Tapping
 * it serializes the whole undelivered list with Gson and passes it to the undelivered page.
 */
package com.lib.core.ui.main

import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.net.deliveries.entity.UnDeliveredParcels
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible

/**
 * 显示未派送包裹信息的操作
 *
 * 用于在主页面展示未派送包裹的入口提示
 *
 * @param undelivered 未派送包裹列表数据
 */
internal class ShowUndeliveredAction(
    private val undelivered: List<UnDeliveredParcels>,
    private val activity: MainActivity
) : () -> Unit {

    override fun invoke() {
        // The count is the total of subItems across all groups, not the number of groups. For
        // example, groups with 3 and 2 subItems show 5 followed by the label text.
        val new = mutableListOf<Any>()
        for (d in undelivered) {
            new.addAll(d.subItems)
        }
        activity.mDataBinding.undeliveredLL.visible()

        activity.mDataBinding.tvUndeliveredNum.text =
            "${new.size}${activity.resources.getString(
                R.string.txt_undelivered_parcel
            )}"

        // 设置点击跳转事件
        activity.mDataBinding.undeliveredLL.singleClick {
            "/deliveries/page/UndeliveredParcelsActivity".withParam(
                "undelivered_json" to Gson().toJson(undelivered)
            ).open()
        }
    }
}
