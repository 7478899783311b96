/*
 * Builds the horizontal list of pickup stops on the pickups screen and binds each stop card.
 * Invoking the provider creates a ZenviRel, applies registerEmpty, maps PickupChildEntity to
 * item_pickup_map and attaches the result to the activity's llList. bindItem fills one card from
 * its entity and wires each click target to a companion handler. Those handlers read routeId,
 * routeName and parcelType from the same activity, and an item click also resets markers and
 * writes pendingRestoreSequence there. The activity passed in therefore has to be the screen that
 * owns both the list and the map state.
 */
package com.lib.core.ui.pickup

import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.cache.trackInfoEvent
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.goDestination
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.registerEmpty
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success
import com.lib.core.utils.SpanUtil
import com.lib.widget.extensions.toVisibility
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

class OrderAdapterProvider(private val activity: PickupsActivity) : () -> ZenviRel {
    override fun invoke(): ZenviRel {
        return ZenviRel.create()
            .registerEmpty()
            .register(PickupChildEntity::class.java, R.layout.item_pickup_map) { data: PickupChildEntity, injector: IViewInjector ->
                bindItem(activity, data, injector)
            }
            .attachTo(activity.mDataBinding.llList.apply {
                // The list uses a horizontal LinearLayoutManager in forward (non-reversed) order.
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            })
    }

    companion object {
        fun bindItem(activity: PickupsActivity, data: PickupChildEntity, injector: IViewInjector) {
            val name = SpanUtil().apply {
                // Only the address segment is bolded; the unit segment gets its own font size.
                append(data.address).setBold()
                // The unit is appended after a comma only when it is non-null and non-empty. For
                // example, address "12 Main St" with unit "4B" renders as "12 Main St,4B", with
                // the ",4B" part set to size 16.
                if (data.unit.isNotNull() && data.unit.isNotEmpty()) {
                    append(",${data.unit}").setFontSize(16, true)
                }
            }.create()

            // In PARCEL mode every card shows 1 in the txt_parcels format; for any other
            // parcelType it shows the stop's parcelCount. The stop number comes from sequence, and
            // the signature and liftgate flags toggle ivSign and tv_leftgate.
            injector.text(R.id.tvName, name)
                .clicked(R.id.llContent) { onItemClick(activity, data, it) }
                .clicked(R.id.navTV) { onNavigateClick(activity, data, it) }
                .with<ShapeImageView>(R.id.line) { applyStatusColor(data, it) }
                .text(R.id.tvValue, String.format(
                    activity.resources.getString(R.string.txt_parcels),
                    if (activity.parcelType != "PARCEL") data.parcelCount.toString() else "1"
                ))
                .text(R.id.tvReceiver, data.recipientName)
                .clicked(R.id.tvReceiver) { onReceiverNameClick(activity, data, it) }
                .clicked(R.id.phoneNum) { onPhoneNumClick(activity, data, it) }
                .text(R.id.tvStop, String.format(
                    activity.resources.getString(R.string.txt_stop_),
                    data.sequence.toString()
                ))
                .visibility(R.id.ivSign, data.signature.toVisibility())
                .text(R.id.tv_window_time, data.windowTime)
                .visibility(R.id.tv_leftgate, data.liftgate.toVisibility())
        }

        /** 导航点击：埋点 + 跳转地图 */
        fun onNavigateClick(activity: PickupsActivity, item: PickupChildEntity, view: View) {
            // routeId must be set before the tap, because the !! assertion throws when it is null.
            trackInfoEvent("list_map_nav_click", "LIST", activity.routeId!!,
                activity.routeName, "点击地图列表导航")
            goDestination(activity, item.lat, item.lng, item.address)
        }

        /** 列表项点击：埋点 + 恢复标记 + 跳转详情 */
        fun onItemClick(activity: PickupsActivity, item: PickupChildEntity, view: View) {
            trackInfoEvent("list_map_item_click", "LIST", activity.routeId!!,
                activity.routeName, "点击地图列表进入详情")
            // Markers are reset and this stop's sequence is stored on the activity before the
            // detail page is opened.
            activity.resetMarketToNormal()
            activity.pendingRestoreSequence = item.sequence
            // Copies the activity's routeId onto the entity so the detail page receives it inside
            // the passed "detail" item.
            item.routeId = activity.routeId
            "/pickups/page/PickupsDetailActivity".withParam(
                "detail" to item,
                "status" to item.status,
                "parcelType" to activity.parcelType
            ).open()
        }

        /** 电话点击：拨打收件人电话 */
        fun onPhoneNumClick(activity: PickupsActivity, item: PickupChildEntity, view: View) {
            callPhoneControl(activity, item.recipientPhone)
        }

        /** 姓名点击：拨打收件人电话 */
        fun onReceiverNameClick(activity: PickupsActivity, item: PickupChildEntity, view: View) {
            // Tapping the name does the same as tapping the phone field: it dials recipientPhone
            // through callPhoneControl.
            callPhoneControl(activity, item.recipientPhone)
        }

        /** 状态色条：按状态设置颜色 */
        fun applyStatusColor(item: PickupChildEntity, imageView: ShapeImageView) {
            // When the view has no shape drawable builder, nothing is logged or recolored.
            imageView.shapeDrawableBuilder?.let {
                Log.i("PickupLog", "address:${item.address},,status:${item.status}")
                // pickup_new gets #1AA3FF and pickup_success gets #05C168. Every other status,
                // including unrecognized ones, falls through to #FF5A65.
                it.setSolidColor(
                    if (item.status == pickup_new) Color.parseColor("#1AA3FF")
                        else if (item.status == pickup_success) Color.parseColor("#05C168")
                        else Color.parseColor("#FF5A65")
                )
                it.intoBackground()
            }
        }
    }
}
