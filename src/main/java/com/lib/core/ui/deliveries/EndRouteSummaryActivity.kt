package com.lib.core.ui.deliveries

import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.core
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.removeItemFromBatchScanCache
import com.lib.core.cache.removeItemFromDeliveriesCache
import com.lib.core.cache.removeItemFromNoteCache
import com.lib.core.cache.removeTaskFromHomeCache
import com.lib.core.cache.setIsLogAutoUpload
import com.lib.core.databinding.ActivityEndRouteSummaryBinding
import com.lib.core.event.ClearLocalFinish
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.errorTips
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.extensions.withLoading
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.TotalDeliveriesEntity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.rx.RxBus
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import kotlinx.coroutines.runBlocking
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/deliveries/page/EndRouteSummaryActivity")
@Suppress("UNCHECKED_CAST")
class EndRouteSummaryActivity : MVVMActivity<ActivityEndRouteSummaryBinding, DeliveriesViewModel>() {
    /**
     * Stays null until loadData receives the route info, so setData's non-null assertions rely on
     * setData running only after that assignment.
     */
    private var total: TotalDeliveriesEntity? = null
    private var localCache: LocalCacheDeliveriesEntity? = null
    /**
     * Used as the key for every cache removal in clearLocal and as part of the route log file
     * names deleted after ending the route.
     */
    val dispatchId by bindExtra<String>("dispatchId_key")
    private val routeId by bindExtra<String>("route_id_key")

    /**
     * Lazy, so the list is created and attached to its RecyclerView, with a vertical
     * LinearLayoutManager, the first time setData pushes data into it.
     */
    private val undeliveredAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, R.layout.item_spx_no, EndRouteSummaryInjector(1) as SlimInjector<String>)
            .attachTo(mDataBinding.undeliveredRV.apply {
                layoutManager = LinearLayoutManager(this@EndRouteSummaryActivity)
            })
    }

    /**
     * Uses the same row layout as the undelivered list and differs only in the injector's
     * constructor argument.
     */
    private val unNotAttemptedAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, R.layout.item_spx_no, EndRouteSummaryInjector(0) as SlimInjector<String>)
            .attachTo(mDataBinding.unNotAttemptedRV.apply {
                layoutManager = LinearLayoutManager(this@EndRouteSummaryActivity)
            })
    }

    companion object {
        /** One tracking number per row, in both lists. */
        fun injectSpx(data: String, injector: IViewInjector) {
            injector.text(R.id.tvSpx, data)
        }
    }

    /**
     * runBlocking holds the calling thread until the note-cache removal returns. The other three
     * cache removals and the ClearLocalFinish post run inside its callback, so the finish event
     * follows the note removal.
     */
    private fun clearLocal() {
        runBlocking {
            removeItemFromNoteCache(dispatchId){
                removeItemFromDeliveriesCache(dispatchId)
                removeTaskFromHomeCache(dispatchId)
                removeItemFromBatchScanCache(dispatchId)
                RxBus.getDefaultBus().post(ClearLocalFinish())
            }
        }
    }

    /**
     * Ends the route on the server. The loading indicator and error tips wrap the request, and the
     * subscription is disposed on DESTROY.
     */
    private fun endRoute() {
        DeliveriesNet.endRoute(dispatchId, routeId)
            .withLoading(this)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                // This HUD stays up until the ClearLocalFinish handler in initView dismisses it
                // and closes the screen.
                SimpleHUD.show(this)
                // Both files share the name routeId_dispatchId_android under the data path's route
                // folder. For example, routeId R1 and dispatchId D9 give route/R1_D9_android.txt
                // and .zip. Only the deletion results are logged, and a failed delete does not
                // stop the cleanup.
                val isDeleteSuccess = LogFileUtils.deleteFile("${LogFileUtils.getDataPath()}/route/${routeId}_${dispatchId}_android.txt")
                val isDeleteZipSuccess = LogFileUtils.deleteFile("${LogFileUtils.getDataPath()}/route/${routeId}_${dispatchId}_android.zip")
                Log.i("jdoe","isDeleteSuccess:$isDeleteSuccess,isDeleteZipSuccess:$isDeleteZipSuccess")
                setIsLogAutoUpload(false)
                clearLocal()
            }

    }

    /**
     * The request is tied to the stateSf view through with and to the DESTROY event. Each response
     * replaces total and redraws the whole screen.
     */
    private fun loadData() {
        DeliveriesNet.currentRouteInfo(dispatchId, routeId)
            .with(mDataBinding.stateSf) { }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                total = it.data
                setData()
            }
    }

    private fun setData() {
        // Builds the four-line summary: route name, total packages, delivered count and failed
        // count, each count followed by its localized label.
        mDataBinding.routeSummary.text = SpanUtil()
            .append(total!!.routeName).appendLine()
            .append("${total!!.total} ${resources.getString(R.string.txt_Packages)}").setBold().appendLine()
            .append("${total!!.completedCount} ${resources.getString(R.string.txt_Delivered)}").setBold().appendLine()
            .append("${total!!.failedCount} ${resources.getString(R.string.txt_failed_to_deliver)}").create()

        // The count is passed as a string into the format resource. For example, a failedCount of
        // 3 fills the resource's placeholder with "3".
        mDataBinding.tvUndeliveredTitle.text =
            String.format(resources.getString(R.string.txt_Undeliverable_big), total!!.failedCount.toString())
        mDataBinding.tvNotAttemptedTitle.text =
            String.format(resources.getString(R.string.txt_not_atte_big), total!!.toDoCount.toString())

        undeliveredAdapter.updateData(total?.failedTrackingNums)
        (total!!.toDoCount > 0).ifTrue({
            mDataBinding.tvNotAttemptedTitle.gone()
            mDataBinding.unNotAttemptedRV.gone()
        }, {
                                           mDataBinding.tvNotAttemptedTitle.visible()
                                           mDataBinding.unNotAttemptedRV.visible()
                                           unNotAttemptedAdapter.updateData(total?.toDoTrackingNums)

        })
        // The end-route click handler is set here instead of in initView, so the button starts the
        // request only after route data has loaded.
        mDataBinding.tvEndDelivery.singleClick {
            endRoute()
        }
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_End_Route_Summary))
        Log.i("jdoe","EndRouteSummaryActivity,dispatchId:$dispatchId")
        // Registered before loadData, so a ClearLocalFinish posted by clearLocal, after the user
        // ends the route, always finds this listener.
        onRXEvent(ClearLocalFinish::class.java) {
            SimpleHUD.dismiss()
            finish()
        }
        loadData()
    }
}
