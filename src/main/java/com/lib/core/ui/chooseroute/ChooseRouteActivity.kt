/*
 * Lists route tasks fetched from Net.routeSummary. Tapping one opens either the parcel stops
 * screen or the scan-to-route screen, chosen by the "type" extra. loadData fills the shared
 * dataList, which the lazily built ZenviRel adapter renders through ChooseRouteSlimInjector, and
 * each row gets a RouteClickListener. The type extra decides both how fetched tasks are filtered
 * and where a click leads. A ScanToRouteSuccess event reloads the list from scratch.
 */
package com.lib.core.ui.chooseroute

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityChooseRouteBinding
import com.lib.core.entity.Variables
import com.lib.core.event.ScanToRouteSuccess
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.extensions.onRXEvent
import com.lib.core.net.Net
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.entity.TaskEntity
import com.lib.widget.extensions.toVisibility
import zenvirel.ZenviRel
import zenvirel.SlimInjector
import zenvirel.viewinjector.IViewInjector

/**
 * Opened through the ARouter path below and limited to API 24 and above.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/ChooseRoute/page/ChooseRouteActivity")
class ChooseRouteActivity :
    MVVMActivity<ActivityChooseRouteBinding, ChooseRouteViewModel>() {

    /**
     * Read from the launching intent. "ParcelStopsIdentifier" selects the parcel stops filter and
     * destination; any other value selects the accepted-and-started filter and the scan-to-route
     * screen.
     */
    private val type: String by bindExtra("type")


    /**
     * The first touch of adapter here builds it and attaches it to rvOrder. The list is then
     * loaded as a refresh, and reloaded the same way on each ScanToRouteSuccess event.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_choose_route_title))
        adapter.updateData(dataList)
        loadData(true)
        onRXEvent(ScanToRouteSuccess::class.java) {
            loadData(true);
        }
    }

    private var page = 0
    /**
     * Holds TaskEntity rows or, after an empty refresh, a single EmptyWrapper. It is changed in
     * place, and every change in loadData ends with notifyDataSetChanged.
     */
    private val dataList = mutableListOf<Any>()

    private val adapter: ZenviRel by lazy {
        ZenviRel.create()
            .registerEmpty()
            .register(
                TaskEntity::class.java,
                R.layout.item_route_choose_route,
                ChooseRouteSlimInjector(this)
            )
            .attachTo(mDataBinding.rvOrder.apply {
                layoutManager = LinearLayoutManager(this@ChooseRouteActivity)
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun loadData(isRefresh: Boolean = false) {
        isRefresh.ifTrue {
            page = 0
        }
        // The third argument is true while no TaskEntity has been loaded yet. The trailing lambda
        // calls loadData again with the same refresh flag.
        Net.routeSummary()
            .with(
                mDataBinding.sf,
                mDataBinding.sm,
                dataList.filterIsInstance<TaskEntity>()
                    .isEmpty()
            ) {
                loadData(isRefresh)
            }
            .subscribeNext {
                (isRefresh).ifTrue {
                    // Because the list is cleared only inside the success callback, the old rows
                    // stay on screen until new data arrives.
                    dataList.clear()
                }
                // tasks may be null, so each filter falls back to an empty list. Example: with
                // type "ParcelStopsIdentifier", a task with parcelType "PARCEL" or null is kept
                // and one with "PICKUP" is dropped. Otherwise a task is kept only if
                // dispatchStatus is "ACCEPTED" and routeStatus is "START".
                it.data?.tasks.let {
                    if (type== "ParcelStopsIdentifier"){
                        dataList.addAll(it?.filter { entity -> entity.parcelType != "PICKUP" } ?: listOf())

                    }else{
                        dataList.addAll(it?.filter { entity -> entity.dispatchStatus == "ACCEPTED" && entity.routeStatus == "START" } ?: listOf())
                    }

                }
                (isRefresh && dataList.isEmpty()).ifTrue {
                    dataList.add(EmptyWrapper())
                }
                adapter.notifyDataSetChanged()
            }
    }

    /**
     * Logs a click event using the current route values from Variables rather than the tapped
     * entity, then opens the destination picked by type. routeId and routeName must be non-null or
     * the click throws; missing statuses are sent as empty strings.
     */
    inner class RouteClickListener(val entity: TaskEntity) : View.OnClickListener {
        override fun onClick(v: View) {
            trackInfoEvent(
                "scan_list_item_click",
                "SCANToROUTE",
                Variables.currentRouteId,
                Variables.currentRouteName,
                "点击列表选择路线")
            if (type == "ParcelStopsIdentifier"){
                "/ParcelStopsIdentifier/page/ParcelStopsIdentifierActivity".withParam(
                    "dispatchId" to entity.dispatchId,
                    "routeId" to entity.routeId!!,
                    "routeName" to entity.routeName!!,
                    "routeStatus" to (entity.routeStatus?:""),
                    "dispatchStatus" to (entity.dispatchStatus?:"")
                ).open()
            }else{
                "/ScanToRoute/page/ScanToRouteActivity".withParam(
                    "dispatchId" to entity.dispatchId,
                    "routeId" to entity.routeId!!,
                    "routeName" to entity.routeName!!
                ).open()
            }

        }
    }

    /**
     * Fills one task row. Null counts and totals show as "0", and earnings get a dollar sign with
     * nothing after it when null. Example: parcelType "CONTAINER" shows the delivery and
     * commercial tags, "PARCEL" shows only delivery, and "PICKUP" shows only pickup.
     */
    inner class ChooseRouteSlimInjector(val activity: ChooseRouteActivity) :
        SlimInjector<TaskEntity> {
        override fun onInject(item: TaskEntity, injector: IViewInjector) {
            injector.text(R.id.textView5, item.routeName + " ")
                .text(R.id.textView8, item.planDeliveryDate)
                .text(
                    R.id.textView6,
                    activity.resources.getString(R.string.txt_stops).format(item.stopCount ?: "0")
                )
                .text(
                    R.id.tvNum,
                    activity.resources.getString(R.string.txt_parcels).format(item.parcelCount ?: "0")
                )
                .text(R.id.estDTv, "${item.totalDuration ?: "0"}")
                .text(R.id.distanceTv, "${item.totalDistance ?: "0"}")
                .text(R.id.earningsTv, "$${item.totalEarnings ?: ""}")
                .visibility(
                    R.id.tagDelivery,
                    (item.parcelType == "CONTAINER" || item.parcelType == "CONTAINER_PARCEL" || item.parcelType == "PARCEL").toVisibility()
                )
                .visibility(
                    R.id.tagPickup,
                    (item.parcelType == "PICKUP").toVisibility()
                )
                .visibility(
                    R.id.tagCommercial,
                    (item.parcelType == "CONTAINER" || item.parcelType == "CONTAINER_PARCEL").toVisibility(false)
                ).clicked(R.id.lContent, RouteClickListener(item))
        }

    }

}
