/*
 * Shows the end-of-pickup summary for one route. It loads the route totals and renders the counts,
 * a QR code, and lists of failed and to-do pickup numbers. It then polls a status endpoint every
 * five seconds until the server reports receipt, which enables the end button. Tapping the enabled
 * button ends the route, posts PickupFinish on the RxBus and closes the screen. loadData must
 * assign total before polling starts, because getStatus reads total!!.queryTime. A
 * ClearLocalFinish event also closes the screen.
 */
package com.lib.core.ui.pickup

import android.graphics.Color
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityEndPickupSummaryBinding
import com.lib.core.event.ClearLocalFinish
import com.lib.core.event.PickupFinish
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.errorTips
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.extensions.withLoading
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.TotalPickupSummaryEntity
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.rx.RxBus
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.runBlocking
import zenvirel.ZenviRel
import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/EndPickupSummary/page/EndPickupSummaryActivity")
class EndPickupSummaryActivity :
    MVVMActivity<ActivityEndPickupSummaryBinding, PickupsViewModel>() {

    /**
     * Holds the polling subscription so that onDestroy can clear it as well as calling
     * stopPolling.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Stays null until loadData succeeds. setData and getStatus dereference it with !!, so both
     * must run only after it is set.
     */
    private var total: TotalPickupSummaryEntity? = null
    /**
     * Read from the launching extra "route_id_key" and used as the key for every PickupNet call
     * here.
     */
    private val routeId: String by bindExtra("route_id_key")

    /**
     * Built on first use, which binds undeliveredRV to a vertical linear layout. Rows are String
     * pickup numbers registered with callback argument 1, while the to-do list uses 0.
     */
    private val undeliveredAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, R.layout.item_spx_no, PickupInjectorCallback(1))
            .attachTo(mDataBinding.undeliveredRV.apply {
                layoutManager = LinearLayoutManager(this@EndPickupSummaryActivity)
            })
    }
    private val unNotAttemptedAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(String::class.java, R.layout.item_spx_no, PickupInjectorCallback(0))
            .attachTo(mDataBinding.unNotAttemptedRV.apply {
                layoutManager = LinearLayoutManager(this@EndPickupSummaryActivity)
            })
    }
    /**
     * Becomes true only when polling sees received == true, and it gates both the button colour
     * and endRoute.
     */
    private var isEnable = false

    private var pollingDisposable: Disposable? = null

    /**
     * saveBtnCheck paints the button grey at first, because isEnable is still false. loadData
     * starts the request that later starts polling.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_End_Dropoff_Summary))
        Log.i("DevTrace","EndPickupSummaryActivity,routeId:"+routeId)

        onRXEvent(ClearLocalFinish::class.java) {
            SimpleHUD.dismiss()
            finish()
        }
        loadData()
        saveBtnCheck()
    }

    private fun clearLocal() {
        runBlocking {
        }
    }

    private fun endRoute() {
        // Taps made before the server confirms receipt do nothing except repaint the button.
        if (!saveBtnCheck()) return
        PickupNet.endRoute(routeId)
            .withLoading(this)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                clearLocal()
                RxBus.getDefaultBus().post(PickupFinish())
                finish()
            }
    }

    private fun getStatus() {
        // total is non-null here because polling starts only after loadData assigns it.
        PickupNet.currentPickupStatus(routeId, total!!.queryTime)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                // When data is null or received is false, the timer keeps running. The first true
                // reveals rlScanned, enables the button and cancels polling, so no further status
                // requests go out.
                if (it.data?.received == true) {
                    mDataBinding.rlScanned.visible()
                    isEnable = true
                    saveBtnCheck()
                    stopPolling()
                } else {
                    Log.i("Polling", "尚未收到确认，继续轮询...")
                }
            }
    }

    private fun loadData() {
        PickupNet.currentPickupRouteInfo(routeId)
            .with(mDataBinding.stateSf) { }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                // Assigned before setData and startPolling, since both of them read it.
                total = it.data
                setData()
                // 开始轮询状态接口，使用路由id
                startPolling()
            }
    }

    /**
     * Returns isEnable so that callers can use it as a guard. When the builder is null only the
     * return value has any effect.
     */
    private fun saveBtnCheck(): Boolean {
        val saveButtonBuilder = mDataBinding.tvEndPickup.shapeDrawableBuilder
        saveButtonBuilder?.run {
            // Blue when enabled, grey otherwise.
            setSolidColor(Color.parseColor(if (isEnable) "#1AA3FF" else "#A0A3BD"))
            intoBackground()
        }
        return isEnable
    }

    private fun setData() {
        mDataBinding.routeSummary.text =
            SpanUtil()
                .append("" + resources.getString(R.string.txt_end_pickup_route))
                .setBold()
                .appendLine()
                .append(resources.getString(R.string.pickup_endroute_tips_success_desc))
                .setFontSize(12, true)
                .create()

        // Builds five lines: route name, total stops in bold, then completed, failed and to-do
        // counts at 14. For example, total 10 with 7 completed, 2 failed and 1 to do shows 10, 7,
        // 2 and 1 before their labels.
        mDataBinding.routeContent.text = SpanUtil()
            .append("${this.total!!.routeName}")
            .appendLine()
            .append("${total!!.total} ${resources.getString(R.string.txt_stops_big)}")
            .setBold()
            .appendLine()
            .append("${total!!.completedCount} ${resources.getString(R.string.txt_picked_up_small)}")
            .setFontSize(14, true)
            .appendLine()
            .append("${total!!.failedCount} ${resources.getString(R.string.txt_Unpickupable)}")
            .setFontSize(14, true)
            .appendLine()
            .append("${total!!.toDoCount} ${resources.getString(R.string.txt_to_be_picked_up)}")
            .setFontSize(14, true)
            .create()

        total?.qrCodeUrl?.let { url ->
            if (url.isNotEmpty()) {
                // Disk caching is off, so each load fetches the QR image from the URL again.
                com.bumptech.glide.Glide.with(this)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mDataBinding.ivQrcode)
            } else {
                Log.e("QRCode", "二维码URL为空")
            }
        } ?: run {
            Log.e("QRCode", "total为null或qrCodeUrl不存在")
        }

        // The count is passed as text, so a failedCount of 2 fills the placeholder with "2".
        mDataBinding.tvUndeliveredTitle.text = String.format(
            resources.getString(R.string.txt_Unpickupable_big),
            "${total!!.failedCount}"
        )

        mDataBinding.tvNotAttemptedTitle.text = String.format(
            resources.getString(R.string.txt_not_atte_big),
            "${total!!.toDoCount}"
        )
        // The failed list is filled from failedPickupNos on every load.
        undeliveredAdapter.updateData(total?.failedPickupNos)
        (total!!.toDoCount > 0).ifTrue({}) {
            unNotAttemptedAdapter.updateData(total?.toDoPickupNos)
            mDataBinding.tvEndPickup.gone()
        }

        // endRoute checks isEnable itself, so the listener can be attached before the server
        // confirms receipt.
        mDataBinding.tvEndPickup.singleClick {
            endRoute()
        }
    }


    /**
     * Cancels any earlier timer first, so two pollers never run at once.
     */
    private fun startPolling() {
        stopPolling()
        // The first tick comes after 5 s and later ticks every 5 s. Each tick issues a separate
        // getStatus request from the main thread.
        pollingDisposable = Observable.interval(
            5,  // 第一次延迟5秒
            5,  // 后续间隔5秒
            TimeUnit.SECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { getStatus() },
                { Log.e("Polling", "轮询出错", it) }
            )
        pollingDisposable?.let { compositeDisposable.add(it) }
    }

    /**
     * 停止轮询
     */
    private fun stopPolling() {
        // Also called from getStatus on confirmation. Setting the field to null makes repeated
        // calls harmless.
        pollingDisposable?.dispose()
        pollingDisposable = null
    }

    /**
     * stopPolling disposes the timer and clear empties the composite. Network requests are bound
     * to DESTROY separately.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPolling()
        compositeDisposable.clear()
    }
}
