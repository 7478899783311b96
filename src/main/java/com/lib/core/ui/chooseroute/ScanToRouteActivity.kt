/*
 * An Android screen that lists scanned parcels and saves their tracking numbers to one route. The
 * shared state is the public `addList` LiveData in the companion object. Each new value it gets
 * redraws the rows and recolors the save button. Saving sends every tracking number in one
 * request. On success it empties the list, posts `ScanToRouteSuccess` on the bus, shows a toast
 * and closes. The list is also cleared when the screen starts and when it is destroyed.
 */
package com.lib.core.ui.chooseroute

import android.graphics.Color
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityScanToRouteBinding
import com.lib.core.entity.Variables
import com.lib.core.event.ScanToRouteSuccess
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.entity.SubItem
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.singleClick
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

/**
 *
 * Description: 扫码入route
 *
 */
@Route(path = "/ScanToRoute/page/ScanToRouteActivity")
@RequiresApi(24)
class ScanToRouteActivity : MVVMActivity<ActivityScanToRouteBinding, ChooseRouteViewModel>() {

    companion object {
        /**
         * One list for the whole process, edited in place. `clear()` and `remove()` do not notify
         * observers, so the callers that use them refresh the UI themselves.
         */
        val addList: MutableLiveData<MutableList<SubItem>> = MutableLiveData<MutableList<SubItem>>(ArrayList())
    }

    val dispatchId: String by bindExtra("dispatchId")
    val routeId: String by bindExtra("routeId")
    val routeName: String by bindExtra("routeName")

    /**
     * Built on first use, in the `addList` observer. It attaches a linear list with an empty view
     * and one row layout for `SubItem`.
     */
    private val adapter by lazy {
        ZenviRel.create()
            .registerEmpty()
            .register(SubItem::class.java, R.layout.item_scan_to_add) { item, injector ->
                bindItemView(item, injector)
            }
            .attachTo(mDataBinding.list.apply {
                layoutManager = LinearLayoutManager(this@ScanToRouteActivity)
            })

    }

    /**
     * The button is blue when the list has items and grey when it is empty or null. The method
     * returns the same flag.
     */
    private fun saveBtnCheck(): Boolean {
        val enable = addList.value?.isNotEmpty() ?: false
        mDataBinding.tvSave.shapeDrawableBuilder?.let {
            it.setSolidColor(Color.parseColor(if (enable) "#1AA3FF" else "#A0A3BD"))
            it.intoBackground()
        }
        return enable
    }

    override fun initView() {
        core.mainPageInit(this)
        // title: fixed label followed by the route name
        mDataBinding.titleTv.text = SpanUtils().append(resources.getString(R.string.settings_scan_to_route))
            .appendLine().append(routeName).create()
        mDataBinding.backIV.singleClick {
            finish()
        }
        mDataBinding.addIV.singleClick {
            ScanQrActivity2.launch(this, dispatchId, true)
        }
        mDataBinding.tvSave.singleClick {
            // Takes a snapshot copy first. Every item needs a non-null `trackingNo`, or the `!!`
            // throws before the request is made.
            addList.value?.toList()?.let { items ->
                val trackingNos = items.map {
                    it.trackingNo!!
                }
                trackInfoEvent("scan_save_click", "SCANToROUTE",
                    Variables.currentRouteId, Variables.currentRouteName, "点击保存按钮")
                DeliveriesNet.scanToRoute(dispatchId, routeId, trackingNos)
                    .withLoading(this)
                    .toastOnError()
                    .bindUntilEvent(this, ActivityEvent.DESTROY)
                    .subscribeNext {
                        // Setting a new empty list, not calling `clear()`, notifies observers.
                        addList.value = ArrayList()
                        RxBus.defaultBus.post(ScanToRouteSuccess())
                        val str = resources.getString(R.string.scan_to_route_succ_key)
                        str.toast()
                        finish()
                    }
            }
        }

        // The observer fires with the current value once the screen is started, and again for each
        // new value. The adapter gets a copy, not the shared list.
        addList.observe(this) {
            Log.i("devlog", "ScanToRouteActivity,addList::" + it.size)
            adapter.updateData(it.toList())
            saveBtnCheck()
        }

        // Drops items left from earlier use. `clear()` sends no notification, so the button is
        // refreshed directly.
        addList.value?.clear()
        saveBtnCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the shared list so the next opening starts with nothing.
        addList.value?.clear()
    }


    fun bindItemView(item: SubItem, injector: IViewInjector) {
        injector
            .text(R.id.textView12, item.address)
            .text(R.id.textView11, resources.getString(R.string.txt_parcels).format("1"))
            .text(R.id.textView14, item.recipientName)
            .text(R.id.stop, resources.getString(R.string.txt_stop_).format(item.sequence))
            .text(R.id.textView13, item.recipientName)
            .clicked(R.id.textView13) {
                onCallClick(item)
            }
            .clicked(R.id.rlDelete) {
                onDeleteClick(item)
            }
            .text(R.id.spxNo, "#${item.trackingNo}")
    }

    fun onCallClick(item: SubItem) {
        // Nothing happens if the phone number is null.
        item.recipientPhone?.let {
            callPhoneControl(this, it)
        }
    }

    fun onDeleteClick(item: SubItem) {
        trackInfoEvent("scan_delete_click", "SCANToROUTE",
            Variables.currentRouteId, Variables.currentRouteName, "点击删除按钮")
        // Removes by `SubItem` equality. The in-place removal notifies no one, so the rows and the
        // button are updated here.
        addList.value!!.remove(item)
        adapter.updateData(addList.value!!.toList())
        saveBtnCheck()
    }
}
