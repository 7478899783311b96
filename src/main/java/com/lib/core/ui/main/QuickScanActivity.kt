/*
 * Drives the quick-scan screen. Each onResume expires stale scans and reloads the cached parcels
 * into the summary and the list. The start button sends the parcels' tracking numbers to the
 * server under this screen's request id. A successful answer clears the cache and swaps the scan
 * panel for the new route's card. From that card the driver can open route optimisation, or start
 * the route, which opens the deliveries page, finishes this screen and posts StartRouteDone.
 * routeLabel and bindItem both read the home cache to name each parcel's route.
 */
package com.lib.core.ui.main

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.clearQuickScanCache
import com.lib.core.cache.getCurrentQuickScanCache
import com.lib.core.cache.getQuickScanStartTime
import com.lib.core.cache.homeCache
import com.lib.core.config.AppConfig
import com.lib.core.core
import com.lib.core.databinding.ActivityQuickScanBinding
import com.lib.core.event.StartRouteDone
import com.lib.core.extensions.resString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.SubItem
import com.lib.core.net.entity.TaskEntity
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.rx.RxBus
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.and
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import java.util.UUID

/**
 * Quick scan: parcels of any route are scanned (ScanQrActivity2 in quick-scan mode keeps them in the
 * quick-scan cache with their route and stop), then started as a new route of this driver.
 */
@Route(path = "/QuickScan/page/QuickScanActivity")
class QuickScanActivity : MVVMActivity<ActivityQuickScanBinding, BaseViewModel>() {

    /**
     * One request per screen, so starting again after a lost answer gives the same new route.
     */
    private val requestId = UUID.randomUUID().toString()

    /**
     * Created on first use, in onResume, where it is attached to the list with a vertical
     * LinearLayoutManager. Each SubItem row is filled by bindItem.
     */
    private val adapter by lazy {
        ZenviRel.create()
            .register(SubItem::class.java, R.layout.item_scan_list) { item: SubItem, injector: IViewInjector ->
                bindItem(item, injector)
            }
            .attachTo(mDataBinding.list.apply {
                layoutManager = LinearLayoutManager(this@QuickScanActivity)
            })
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_quick_scan))
        // The scanner adds parcels to the quick-scan cache; this screen shows them when onResume
        // runs again on return.
        mDataBinding.rlScan.singleClick {
            ScanQrActivity2.launchFromQuickScan(this)
        }
        mDataBinding.tvStartRoute.singleClick {
            startNewRoute()
        }
    }

    override fun onResume() {
        super.onResume()
        // The session's parcels are kept for AppConfig.quickScanLimitTime after its first scan.
        val startTime = getQuickScanStartTime()
        // A start time of 0 or less is never treated as expired. The difference is in
        // milliseconds. For example, with a limit of 3 600 000 a session whose first scan was at
        // 10:00 is cleared on any resume at 11:00 or later.
        if (startTime > 0 && System.currentTimeMillis() - startTime >= AppConfig.quickScanLimitTime) {
            clearQuickScanCache()
        }
        // A missing cache behaves like an empty one: the no-data view shows, the scanned block
        // hides and the count reads 0.
        val list = getCurrentQuickScanCache().orEmpty()
        mDataBinding.noData.visibility = list.isEmpty().toVisibility()
        mDataBinding.rlScanned.visibility = list.isNotEmpty().toVisibility()
        mDataBinding.tvParcelsSize.text = list.size.toString()
        // Each route is named once in the summary. For example, three parcels from two routes give
        // two comma-separated labels.
        mDataBinding.tvParcelsContent.text = list.map { routeLabel(it) }.distinct().joinToString(", ")
        adapter.updateData(list)
    }

    private fun startNewRoute() {
        // Parcels without a tracking number are dropped. If none remain, an error tip shows and no
        // request is made.
        val trackingNos = getCurrentQuickScanCache().orEmpty().mapNotNull { it.trackingNo }
        if (trackingNos.isEmpty()) {
            R.string.txt_no_package_add.resString().errorTips()
            return
        }
        // The request is disposed when the activity is destroyed. Errors show as a toast, and an
        // answer without data leaves the cache and the screen unchanged.
        Net.scanToNewRoute(requestId, trackingNos)
            .withLoading(this)
            .toastOnError()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                val task = it.data ?: return@subscribeNext
                // The scanned parcels now belong to the new route.
                clearQuickScanCache()
                showNewRoute(task)
            }
    }

    private fun showNewRoute(task: TaskEntity) {
        mDataBinding.llScan.gone()
        mDataBinding.llStartRoute.visible()
        mDataBinding.tvRouteName.text = task.routeName
        mDataBinding.tvTime.text = task.planDeliveryDate
        mDataBinding.tvTotalParcel.text = task.parcelCount
        mDataBinding.tvDeliveryStop.text = task.stopCount
        // The optimisation link shows only when optimizationEnabled is exactly true; null or false
        // hides it.
        mDataBinding.tvOptimization.visibility = (task.optimizationEnabled == true).toVisibility()
        // Null text fields of the task are passed as empty strings; dispatchId and routeId are
        // passed as they are.
        mDataBinding.tvOptimization.singleClick {
            "/OptimizeRouteActivity/page/OptimizeRouteActivityActivity".withParam(
                "dispatchId_key" to task.dispatchId,
                "route_id_key" to task.routeId,
                "parcelType" to (task.parcelType ?: ""),
                "routeStatus" to (task.routeStatus ?: ""),
                "dispatchStatus" to (task.dispatchStatus ?: ""),
                "routeName" to (task.routeName ?: "")
            ).open(this)
        }
        mDataBinding.tvStartDelivery.singleClick {
            // This call is not bound to the activity lifecycle. On success, the deliveries page
            // opens with the route's extras. Finishing this screen and posting StartRouteDone are
            // chained after that open.
            Net.startRoute(task.dispatchId, task.routeId).withLoading(this)
                .toastOnError()
                .subscribeNext {
                    "/deliveries/page/deliveriesActivity".withParam(
                        "dispatchId_key" to task.dispatchId,
                        "route_id_key" to task.routeId,
                        "parcelType" to (task.parcelType ?: ""),
                        "parcelCount" to (task.parcelCount ?: ""),
                        "routeName" to (task.routeName ?: "")
                    ).open(this)
                        .and { finish() }
                        .and { RxBus.defaultBus.post(StartRouteDone()) }
                }
        }
    }

    /**
     * The route's name when it is one of this driver's routes, else its id.
     */
    private fun routeLabel(item: SubItem): String =
        homeCache()?.tasks?.find { it.routeId == item.routeId }?.routeName
            ?: "${resources.getString(R.string.txt_Route)} ${item.routeId}"

    /**
     * Reuses the shared scan-list row. The error block is hidden, and the seq view shows the route
     * label rather than a number. Each quick-scan entry counts as one parcel.
     */
    private fun bindItem(item: SubItem, injector: IViewInjector) {
        injector.visibility(R.id.errorCL, View.GONE)
            .visibility(R.id.contentCL, View.VISIBLE)
            .text(R.id.stop, String.format(resources.getString(R.string.txt_stop_), item.sequence))
            .text(R.id.seq, routeLabel(item))
            .text(R.id.textView12, item.address)
            .text(R.id.textView11, String.format(resources.getString(R.string.txt_parcels), "1"))
            .text(R.id.textView14, item.recipientName)
            .text(R.id.spxNo, "#${item.trackingNo}")
    }
}
