/*
 * Builds the main screen's task list and connects each row's actions back to MainActivity. invoke
 * creates a ZenviRel adapter with an empty-state entry and an item_route row for TaskEntity, then
 * attaches it to the activity's rv list. Each row is bound through bindTask, which sets labels and
 * visibility from the entity's parcelType and status fields and installs click handlers. The
 * action button is dispatched on the text it shows, so it depends on activity.getBtnText returning
 * one of the matched resource strings.
 */
package com.lib.core.ui.main

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.cache.trackInfoEvent
import com.lib.core.extensions.registerEmpty
import com.lib.core.net.entity.TaskEntity
import com.lib.core.ui.dialog.InfoCharSequenceDialog
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.log.CoreLog
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse

import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 * MainActivity - Adapter 提供者
 */
internal class MainAdapterProvider(
    private val activity: MainActivity
) : () -> ZenviRel {

    override fun invoke(): ZenviRel {
        return ZenviRel.create()
            .registerEmpty()
            .register(TaskEntity::class.java, R.layout.item_route) { entity, injector ->
                bindTask(activity, entity, injector)
            }
            .attachTo(activity.mDataBinding.rv.apply {
                // The layout manager is set inside apply, so the list already has it when attachTo
                // receives the view. LinearLayoutManager defaults to a vertical list.
                layoutManager = LinearLayoutManager(activity)
            })
    }

    /**
     * These companion entry points delegate to private helpers: onRejectClick shows the reject
     * dialog, onOptimizeClick opens the optimize route page, and bindTask fills one row.
     */
    companion object {
        fun onRejectClick(
            entity: TaskEntity,
            activity: MainActivity,
            v: View
        ) {
            showRejectDialog(activity, entity, v)
        }

        fun onOptimizeClick(
            entity: TaskEntity,
            activity: MainActivity,
            v: View
        ) {
            openOptimizeRoute(entity, activity, v)
        }

        fun bindTask(
            activity: MainActivity,
            entity: TaskEntity,
            injector: IViewInjector
        ) {
            injectTask(activity, entity, injector)
        }

        private fun injectTask(
            activity: MainActivity,
            entity: TaskEntity,
            injector: IViewInjector
        ) {
            // A null stopCount, parcelCount or totalDuration falls back to "0", and a null
            // routeName renders as "null " through the string template. Tags follow parcelType:
            // tagDelivery for CONTAINER, CONTAINER_PARCEL or PARCEL, tagPickup for PICKUP, and
            // tagCommercial only for the two CONTAINER types, so a CONTAINER route shows both the
            // delivery and commercial tags. icReject needs a non-PICKUP route that is
            // WAITING_ACCEPT by dispatchStatus or TO_BE_ACCEPTED by routeStatus. For addible and
            // optimizationEnabled, null counts as false.
            injector.text(R.id.textView5, "${entity.routeName} ")
                .text(
                    R.id.textView8,
                    entity.planDeliveryDate
                )
                .text(
                    R.id.textView6,
                    String.format(activity.resources.getString(R.string.txt_stops), entity.stopCount ?: "0")
                )
                .text(
                    R.id.tvNum,
                    String.format(activity.resources.getString(R.string.txt_parcels), entity.parcelCount ?: "0")
                )
                .text(
                    R.id.estDTv,
                    "${entity.totalDuration ?: "0"}"
                )
                .visibility(
                    R.id.estDTv,
                    (entity.parcelType == "PICKUP").toVisibilityReverse()
                )
                .text(R.id.textView9, activity.getBtnText(entity))
                .visibility(
                    R.id.tvNewParcel,
                    (entity.addible == true).toVisibility(false)
                )
                .visibility(
                    R.id.tagDelivery,
                    (entity.parcelType == "CONTAINER" ||
                            entity.parcelType == "CONTAINER_PARCEL" ||
                            entity.parcelType == "PARCEL").toVisibility()
                )
                .visibility(
                    R.id.tagPickup,
                    (entity.parcelType == "PICKUP").toVisibility()
                )
                .visibility(
                    R.id.tagCommercial,
                    (entity.parcelType == "CONTAINER" ||
                            entity.parcelType == "CONTAINER_PARCEL").toVisibility(false)
                )
                .text(
                    R.id.tvMapView,
                    if (entity.parcelType == "PICKUP") {
                        // PICKUP routes show the map view title only while routeStatus is
                        // TO_BE_ACCEPTED. Any other status shows the optimize label.
                        if (entity.routeStatus == "TO_BE_ACCEPTED") {
                            activity.resources.getString(R.string.opti_mapview_title_key)

                        } else {
                            activity.resources.getString(
                                R.string.text_optimize_key
                            )
                        }
                    } else {
                        // Other parcel types show the map view title when any one of three states
                        // holds. For example, a PARCEL route with routeStatus LOADING shows it
                        // even when optimizeStatus is not SUCCEED.
                        if (entity.dispatchStatus == "WAITING_ACCEPT" || entity.routeStatus == "LOADING" || entity.optimizeStatus == "SUCCEED") {
                            activity.resources.getString(R.string.opti_mapview_title_key)
                        } else {
                            activity.resources.getString(
                                R.string.text_optimize_key
                            )
                        }
                    }
                )
                .visibility(
                    R.id.tvMapView,
                    (entity.optimizationEnabled == true).toVisibility(false)
                )
                .clicked(R.id.tvMapView, TaskClickListener(entity, activity))
                .visibility(
                    R.id.icReject,
                    (entity.parcelType != "PICKUP" && (entity.dispatchStatus == "WAITING_ACCEPT"|| entity.routeStatus == "TO_BE_ACCEPTED")).toVisibility()
                )
                .clicked(R.id.icReject, TaskClickListener(activity, entity))
                .with(R.id.textView9) { view: TextView ->
                    bindActionClick(
                        entity,
                        activity,
                        view
                    )
                }
                .clicked(R.id.tvNewParcel) { view ->
                    openNewParcel(entity, view)
                }
        }

        /**
         * Nullable string fields are sent as empty strings, while dispatchId and routeId are
         * passed unchanged. The page opens from the activity.
         */
        private fun openOptimizeRoute(
            entity: TaskEntity,
            activity: MainActivity,
            v: View
        ) {
            "/OptimizeRouteActivity/page/OptimizeRouteActivityActivity".withParam(
                "dispatchId_key" to entity.dispatchId,
                "route_id_key" to entity.routeId,
                "parcelType" to (entity.parcelType ?: ""),
                "routeStatus" to (entity.routeStatus ?: ""),
                "dispatchStatus" to (entity.dispatchStatus ?: ""),
                "routeName" to (entity.routeName ?: "")
            ).open(activity)
        }

        private fun showRejectDialog(
            activity: MainActivity,
            entity: TaskEntity,
            v: View
        ) {
            // The message is the reject tip, a line break, the route name and a question mark. A
            // null routeName appears as the text "null".
            val msg = SpanUtil()
                .append(activity.resources.getString(R.string.txt_reject_tips))
                .appendLine()
                .append(entity.routeName.toString())
                .setBold()
                .append("?")
                .create()
            // The buttons are passed as cancel, then confirm. Only callback index 1 calls
            // rejectRoute with the row's routeId; any other index leaves the route untouched.
            InfoCharSequenceDialog.show(
                activity,
                activity.resources.getString(
                    R.string.txt_Alert
                ),
                msg,
                activity.resources.getString(
                    R.string.txt_cancel
                ),
                activity.resources.getString(
                    R.string.txt_Confirm
                ),
            ) { index ->
                if (index == 1) {
                    activity.rejectRoute(entity.routeId)
                }
            }
        }

        private fun bindActionClick(
            entity: TaskEntity,
            activity: MainActivity,
            view: TextView
        ) {
            // The handler reads view.text when the click happens, not when the row is bound, so it
            // acts on whatever label the button shows at that moment. Text that matches no branch
            // does nothing beyond recording the route id.
            view.singleClick {
                // The route id is recorded before dispatch on every click, including clicks that
                // no branch handles.
                CoreLog.setCurrentRouteId(entity.routeId)
                when (view.text) {
                    // Accept and to-be-picked-up behave the same: PICKUP routes are accepted by
                    // routeId and all others by dispatchId. For example, a PARCEL route with
                    // dispatchId d1 calls acceptRoute(d1).
                    activity.resources.getString(R.string.txt_Accept) -> {
                        if (entity.parcelType == "PICKUP") {
                            activity.pickupAcceptRoute(entity.routeId)
                        } else {
                            activity.acceptRoute(entity.dispatchId)
                        }
                    }

                    activity.resources.getString(
                        R.string.txt_to_be_picked_up_big
                    ) -> {
                        if (entity.parcelType == "PICKUP") {
                            activity.pickupAcceptRoute(entity.routeId)
                        } else {
                            activity.acceptRoute(entity.dispatchId)
                        }
                    }

                    activity.resources.getString(
                        R.string.txt_continue_pickup
                    ) -> {
                        "/pickup/page/PickupsActivity".withParam(
                            "route_id_key" to entity.routeId,
                            "parcelType" to (entity.parcelType ?: ""),
                            "parcelCount" to (entity.parcelCount ?: ""),
                            "routeName" to (entity.routeName ?: ""),
                            "needRefresh" to activity.needRefreshDeliveries
                        ).open(activity)
                        // The flag is cleared right after it is handed to the pickups page, so a
                        // page opened later gets false unless the activity sets the flag again.
                        activity.needRefreshDeliveries = false
                    }

                    // Loading scan and continue loading share one branch, which opens the scan
                    // list with the route name as its title.
                    activity.resources.getString(
                        R.string.txt_loading_scan
                    ),
                    activity.resources.getString(
                        R.string.txt_continue_loading
                    ) -> {
                        "/main0x01/page/ScanList".withParam(
                            "dispatchId_key" to entity.dispatchId,
                            "route_id_key" to entity.routeId,
                            "parcelType" to (entity.parcelType ?: ""),
                            "parcelCount" to (entity.parcelCount ?: ""),
                            "title" to (entity.routeName ?: "")
                        ).open(activity)
                    }

                    activity.resources.getString(
                        R.string.txt_continue_delivery
                    ) -> {
                        // routeId and routeName are asserted non-null here, so a null in either
                        // throws before tracking or the location service runs.
                        trackInfoEvent(
                            "main_continue_click",
                            "LIST",
                            entity.routeId!!,
                            entity.routeName!!,
                            "点击继续派送进入列表页"
                        )
                        activity.startLocationService(false, entity)
                    }
                }
            }
        }

        /**
         * Opens the new parcel page with dispatchId and a routeName that defaults to empty. Unlike
         * the other routes, it calls open() without the activity.
         */
        private fun openNewParcel(entity: TaskEntity, v: View) {
            "/NewParcel/page/NewParcelActivity".withParam(
                "dispatchId" to entity.dispatchId,
                "routeName" to (entity.routeName ?: "")
            ).open()
        }
    }
}
