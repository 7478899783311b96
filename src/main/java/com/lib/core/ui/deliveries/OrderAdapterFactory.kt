/*
 * Builds the horizontal order list for the map screen and holds the helpers its items use. invoke
 * creates a ZenviRel adapter with an empty-state registration and one item type,
 * DeliveriesChildEntity bound to item_order_map through DeliveriesActivityCallbacks, then attaches
 * it to the activity's llList. The companion functions take the activity and the item as
 * arguments: injectOrder fills an item's views and wires its clicks, the click handlers read and
 * write shared activity state such as routeId, parcelType and pendingRestoreSequence, and
 * applyStatusColor tints a view by delivery status.
 */
package com.lib.core.ui.deliveries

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
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.utils.SpanUtil
import com.lib.widget.extensions.toVisibility
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 * 订单列表适配器（原 DeliveriesActivity.orderAdapter lazy 初始化）
 */
@Suppress("UNCHECKED_CAST")
internal class OrderAdapterFactory(
    private val activity: DeliveriesActivity
) : Function0<ZenviRel> {

    override fun invoke(): ZenviRel {
        val adapter = ZenviRel.create()
            .registerEmpty()
            .register(DeliveriesChildEntity::class.java, R.layout.item_order_map, DeliveriesActivityCallbacks(activity) as SlimInjector<DeliveriesChildEntity>)

    // The apply block runs before attachTo is called, so the horizontal layout manager is already
    // in place when the adapter attaches.
    return adapter.attachTo(activity.mDataBinding.llList.apply {
        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    })
}

companion object {
    fun injectOrder(activity: DeliveriesActivity, data: DeliveriesChildEntity, injector: IViewInjector) {
        // ---------- 订单文本信息 ----------
        val sb = SpanUtil()
        // The address is bold, and a unit is appended after a comma at font size 16; for example,
        // address "12 Main St" with unit "A" renders as "12 Main St,A".
        sb.append(data.address).setBold()
        // A missing or empty unit is skipped, so no trailing comma is added.
        if (data.unit.isNotNull() && data.unit.isNotEmpty()) {
            val unitSpanUtil: SpanUtil = sb.append("," + data.unit)
            unitSpanUtil.setFontSize(16, true)
        }
        // The content area and the nav label use the same listener type on the same item and
        // differ only by action code 0 or 1; the phone and receiver views below use codes 2 and 3.
        // Phone and receiver visibility follow whether parcelType is "PARCEL", and in that mode
        // the parcel count text is fixed at "1" instead of the item's parcelCount.
        injector.text(R.id.tvName, sb.create())
            .clicked(R.id.llContent, DeliveriesOrderClickListener2(activity, data, 0))
            .clicked(R.id.navTV, DeliveriesOrderClickListener2(activity, data, 1))
        // The line view is handed to DeliveriesOrderImageAction with the item and code 0.
        injector.with(R.id.line, DeliveriesOrderImageAction(data, 0))
        // ---------- 电话 ----------
        injector.visibility(R.id.phoneNum,
            (activity.parcelType == "PARCEL").toVisibility())
            .clicked(R.id.phoneNum, DeliveriesOrderClickListener2(activity, data, 2))

        // ---------- 包裹数 ----------
        injector.text(R.id.tvValue,
            String.format(
                activity.resources.getString(R.string.txt_parcels),
                if (activity.parcelType == "PARCEL") "1" else data.parcelCount.toString()
            ))

        // ---------- 收件人 ----------
        injector.visibility(R.id.tvReceiver,
            (activity.parcelType == "PARCEL").toVisibility())
            .text(R.id.tvReceiver, data.recipientName)
            .clicked(R.id.tvReceiver, DeliveriesOrderClickListener2(activity, data, 3))

        // ---------- 订单号 ----------
        injector.text(R.id.tvTime, data.trackingNo)

        // ---------- 序号 ----------
        injector.text(R.id.tvStop, data.sequence.toString())
    }

    /**
     * Passes the item's recipientPhone to callPhoneControl; onCallPhoneClick below does exactly
     * the same.
     */
    fun onCallRecipient(activity: DeliveriesActivity, data: DeliveriesChildEntity, view: View) {
        callPhoneControl(activity, data.recipientPhone)
    }

    fun onCallPhoneClick(activity: DeliveriesActivity, data: DeliveriesChildEntity, view: View) {
        callPhoneControl(activity, data.recipientPhone)
    }

    /**
     * Opens the detail page for an item. routeId is force-unwrapped first, so a null routeId
     * throws before the event is logged or any state changes. Markers are then reset, and the
     * item's sequence is stored in pendingRestoreSequence. dispatchId and routeId are copied onto
     * the item before withParam, so the detail page receives them inside the "detail" parameter
     * together with the status and parcelType.
     */
    fun onItemDetailClick(activity: DeliveriesActivity, data: DeliveriesChildEntity, view: View) {
        val routeId = activity.routeId!!
        trackInfoEvent(
            "list_map_item_click",
            "LIST",
            routeId,
            activity.routeName,
            "点击地图列表进入详情"
        )
        activity.resetMarketToNormal()
        activity.pendingRestoreSequence = data.sequence
        data.dispatchId = activity.dispatchId
        data.routeId = activity.routeId
        val path = "/deliveriesDetail/page/DeliveriesDetailActivity"
        val intent = path.withParam("detail" to data, "status" to data.status, "parcelType" to activity.parcelType)
        intent.open()
    }

    /**
     * Logs the navigation event, which also requires a non-null routeId, then passes the item's
     * lat, lng and address to goDestination.
     */
    fun onNavigateClick(activity: DeliveriesActivity, data: DeliveriesChildEntity, view: View) {
        val routeId = activity.routeId!!
        trackInfoEvent(
            "list_map_nav_click",
            "LIST",
            routeId,
            activity.routeName,
            "点击地图列表导航"
        )
        goDestination(activity, data.lat, data.lng, data.address)
    }

    /**
     * Tints the view's shape background by status: OUT_FOR_DELIVERY and DELIVERED each have their
     * own color, and any other value falls to the else color. Nothing happens when the view has no
     * shape drawable builder.
     */
    fun applyStatusColor(data: DeliveriesChildEntity, view: ShapeImageView) {
        val builder = view.getShapeDrawableBuilder()
        if (builder != null) {
            Log.i("devtag", "address:${data.address},,status:${data.status}")
            val color = when (data.status) {
                "OUT_FOR_DELIVERY" -> Color.parseColor("#1AA3FF")
                "DELIVERED" -> Color.parseColor("#05C168")
                else -> Color.parseColor("#FF5A65")
            }
            builder.setSolidColor(color)
            builder.intoBackground()
        }
    }
    }
}
