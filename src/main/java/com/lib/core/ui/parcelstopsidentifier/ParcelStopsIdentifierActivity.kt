/*
 * Shows the parcels of one route as a list, each row with its address, recipient, tracking number
 * and new and previous stop numbers. The dispatch and route values come from launch extras, and
 * routeStatus picks whether delivery parcels or scanned parcels are loaded. Both loaders flatten
 * each response's subItems into OptimizeShowEntity rows inside the single dataList that the
 * adapter displays. bindItemView fills a row and wires its taps to calling the recipient or
 * copying the tracking number. The search button saves dataList as JSON, then opens the QR
 * scanner.
 */
package com.lib.core.ui.parcelstopsidentifier

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveParcelStopsIdentifier
import com.lib.core.core
import com.lib.core.databinding.ActivityParcelStopsIdentifierBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.entity.OptimizeShowEntity
import com.lib.core.net.entity.SubItemEntity
import com.lib.core.net.entity.TaskEntity
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.widget.extensions.singleClick
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@Route(path = "/ParcelStopsIdentifier/page/ParcelStopsIdentifierActivity")
@RequiresApi(Build.VERSION_CODES.N)
class ParcelStopsIdentifierActivity : MVVMActivity<ActivityParcelStopsIdentifierBinding, BaseViewModel>() {
    /**
     * Extras are read through bindExtra; dispatchId goes to both requests, while routeName,
     * routeId and routeStatus are read only on the delivery path or when the header is set.
     */
    private val dispatchId by bindExtra<String>("dispatchId")
    private val routeName by bindExtra<String>("routeName")
    private val routeId by bindExtra<String>("routeId")
    private val routeStatus by bindExtra<String>("routeStatus")
    private val dispatchStatus by bindExtra<String>("dispatchStatus")

    /**
     * The one list shared by the adapter, the loaders and the search click, so it is changed in
     * place and never reassigned. It holds OptimizeShowEntity rows, or an EmptyWrapper when there
     * is nothing to show.
     */
    private val dataList: MutableList<Any> = arrayListOf()

    fun callRecipientPhoneByTap(v: ParcelStopsIdentifierActivity, entity: OptimizeShowEntity): View.OnClickListener {
        return View.OnClickListener {
            // A recipient with no phone is not called. The check only happens on tap, not
            // when the row is bound.
            entity.recipientPhone?.let { callPhoneControl(v, it) }
        }
    }

    /**
     * Gives each row its own listener, which copies that row's tracking number when tapped.
     */
    fun copyTrackingNumber(v: ParcelStopsIdentifierActivity, entity: OptimizeShowEntity): View.OnClickListener {
        return View.OnClickListener {
            entity.trackingNo.copyToClip(v)
        }
    }

    fun callRecipientPhoneByLabel(v: ParcelStopsIdentifierActivity, entity: OptimizeShowEntity): View.OnClickListener {
        return View.OnClickListener {
            // Same phone check as the phone icon. Tapping the receiver name of a parcel
            // without a phone does nothing.
            entity.recipientPhone?.let { callPhoneControl(v, it) }
        }
    }


    override fun initView() {
        core.mainPageInit(this)

        mDataBinding.backIV.singleClick {
            finish()
        }

        mDataBinding.routeTv.text = routeName

        // Paging is off, and neither request below takes a page argument.
        mDataBinding.sm.setEnableLoadMore(false)

        mDataBinding.llSearch.singleClick {
            // The whole list is serialized, so an EmptyWrapper placeholder is saved along with the
            // rows.
            val json = Gson().toJson(dataList)
            // Open the scanner only after the list has been saved
            saveParcelStopsIdentifier(json) {
                ScanQrActivity2.launchFromParcelStopsIdentifier(this@ParcelStopsIdentifierActivity)
            }
        }
        // Touching adapter here creates it lazily and attaches it to rvOrder. It is handed
        // dataList before the first request, so the later notifyDataSetChanged calls show whatever
        // the loaders put into that same list.
        adapter.updateData(dataList)
        getData()
    }


    /**
     * Lazy, so it is built only after mDataBinding exists. The empty registration draws
     * EmptyWrapper items, and OptimizeShowEntity items use the parcel row layout.
     */
    private val adapter: ZenviRel by lazy {
        ZenviRel.create().registerEmpty().register(OptimizeShowEntity::class.java, R.layout.item_parcel_stops_identifier, OptimizeShowInjector(this))
            .attachTo(mDataBinding.rvOrder.apply {
                layoutManager = LinearLayoutManager(this@ParcelStopsIdentifierActivity)
            })
    }

    fun bindItemView(data: OptimizeShowEntity, injector: IViewInjector) {
        val builder = SpanUtil()
        // The address is appended in bold. A non-empty unit follows after a comma at font size 16,
        // so address "12 Main St" with unit "4B" shows "12 Main St,4B".
        var addressInfo = "${data.address}"
        builder.append(addressInfo).setBold()
        if (data.unit.isNotNull() && !data.unit.isNullOrEmpty()) {
            addressInfo = ",${data.unit}"
            builder.append(addressInfo).setFontSize(16, true)
        }
        injector
                .text(R.id.tvName, builder.create())
                .text(R.id.tvReceiver, data.recipientName)
                .clicked(R.id.phoneNum, callRecipientPhoneByTap(this, data))
                .clicked(R.id.tvReceiver, callRecipientPhoneByLabel(this, data))
                .text(R.id.trackingNo, data.trackingNo)
                .text(R.id.tvNewStop, String.format(resources.getString(R.string.parcel_shop_new_seq_key), "${data.sequence}"))
                .text(R.id.tvOldStop, String.format(resources.getString(R.string.parcel_shop_last_seq_key), "${data.prevSequence}"))
                .clicked(R.id.trackingNo, copyTrackingNumber(this, data))
    }

    // Started routes load delivery parcels, all others load scanned parcels
    private fun getData() {
        if (routeStatus == "START") {
            getDeliveryData()
        } else {
            getScanData()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getDeliveryData(isRefresh: Boolean = false) {
        // The request asks for parcels in the outForDelivery state for this dispatch and route.
        // The lambda given to with() repeats the same call with the same isRefresh flag.
        DeliveriesNet.currentRouteParcels(Variables.outForDelivery, dispatchId, routeId)
                .with(mDataBinding.sf, mDataBinding.sm, dataList.filterIsInstance<TaskEntity>().isEmpty()) { getDeliveryData(isRefresh) }
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .subscribeNext {
                    // getData calls this without arguments, so isRefresh is false. New rows are
                    // then appended without clearing, and an empty result adds no placeholder.
                    if (isRefresh) dataList.clear()
                    it.data?.apply {
                        var temp = arrayListOf<OptimizeShowEntity>()
                        // Every delivery's subItems are flattened in order, so deliveries with 2
                        // and 3 sub-items give 5 rows. The sequence becomes a String, and a
                        // missing prevSequence stays null.
                        forEach { deliveriesEntity ->
                            deliveriesEntity.subItems.forEach { entity ->
                                temp.add(OptimizeShowEntity(
                                        entity.address,
                                        entity.unit,
                                        entity.recipientName,
                                        entity.recipientPhone,
                                        entity.trackingNo,
                                        entity.sequence.toString(),
                                        entity.prevSequence?.toString()
                                )
                                )
                            }
                        }
                        dataList.addAll(temp)
                    }
                    if (isRefresh && dataList.isEmpty()) {
                        dataList.add(EmptyWrapper())
                    }
                    // The whole list may have changed, so every row is rebound.
                    adapter.notifyDataSetChanged()
                }
    }

    private fun getScanData() {
        Net.currentScanParcels(
                dispatchId,
                "ALL"
        )
                .with(mDataBinding.sf, mDataBinding.sm, dataList.filterIsInstance<SubItemEntity>().isEmpty()) { getScanData() }
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .subscribeNext {
                    // The scan path always clears first, so each response replaces the list
                    // instead of adding to it.
                    dataList.clear()
                    it.data?.apply {
                        var temp = arrayListOf<OptimizeShowEntity>()
                        // Here subItems may be null, and that entry then adds no rows. The
                        // sequences are passed through as they are.
                        forEach { scanDataEntity ->
                            scanDataEntity.subItems?.forEach { entity ->
                                temp.add(OptimizeShowEntity(
                                        entity.address,
                                        entity.unit,
                                        entity.recipientName,
                                        entity.recipientPhone,
                                        entity.trackingNo,
                                        entity.sequence,
                                        entity.prevSequence
                                )
                                )
                            }
                        }
                        dataList.addAll(temp)
                    }
                    // An empty scan result always shows the EmptyWrapper placeholder row.
                    if (dataList.isEmpty()) {
                        dataList.add(EmptyWrapper())
                    }
                    adapter.notifyDataSetChanged()
                }

    }
}
