/*
 * Shows undelivered parcels as a two-level list. The activity parses the JSON array in the
 * undelivered_json extra into UnDeliveredParcels rows for a ZenviRel adapter. The top-level
 * helpers bind each route row, build a nested list from its subItems, fill each stop row and send
 * its phone tap to callPhoneControl. Route rows use injector kind 0 and child rows kind 1, and the
 * file-wide suppression covers the unchecked casts to SlimInjector.
 */
@file:Suppress("UNCHECKED_CAST")

package com.lib.core.ui.deliveries

import android.os.Build
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityUndeliveredParcelsBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.callPhoneControl
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.UnDeliveredParcels
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/deliveries/page/UndeliveredParcelsActivity")
class UndeliveredParcelsActivity : MVVMActivity<ActivityUndeliveredParcelsBinding, DeliveriesViewModel>() {
    val undeliveredJson: String by bindExtra("undelivered_json")
    /**
     * Built lazily when initView first reads it; the RecyclerView gets its linear layout manager
     * before the adapter is attached.
     */
    private val adapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(UnDeliveredParcels::class.java, R.layout.item_undelivered, UndeliveredParcelsInjector(this, 0) as SlimInjector<UnDeliveredParcels>)
            .attachTo(mDataBinding.listRV.apply {
                layoutManager=  LinearLayoutManager(this@UndeliveredParcelsActivity)
            })
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Undelivered_Parcels))
        Log.i("jdoe","UndeliveredParcelsActivity,undeliveredJson:$undeliveredJson")
        // The TypeToken keeps the generic element type at runtime, so Gson builds
        // UnDeliveredParcels objects rather than untyped maps.
        val type = object : TypeToken<List<UnDeliveredParcels>>() {}.type
        adapter.updateData(Gson().fromJson<List<UnDeliveredParcels>>(undeliveredJson, type))
    }


}





/**
 * Every call creates a new adapter for the given RecyclerView, at the updateData line where the
 * lazy value is first read.
 */
fun bindChildRecycler(parcels:UnDeliveredParcels,activity: UndeliveredParcelsActivity,view:RecyclerView) {
    val adapter: ZenviRel by lazy {
        ZenviRel.create()
            .register(DeliveriesChildEntity::class.java, R.layout.item_undelivered_child, UndeliveredParcelsInjector(activity, 1) as SlimInjector<DeliveriesChildEntity>)
            .attachTo(view.apply {
                layoutManager=  LinearLayoutManager(activity)
            })
    }
    adapter.updateData(parcels.subItems)
}

fun bindParcelItem(activity: UndeliveredParcelsActivity,parcels: UnDeliveredParcels,injector: IViewInjector) {
    injector
        .text(R.id.tvName,parcels.routeName.toString())
        .with(R.id.childRV, DetailImageAction(parcels, activity, 1))
}

fun bindChildItem(activity: UndeliveredParcelsActivity,parcels: DeliveriesChildEntity,injector: IViewInjector) {
    injector
        .text(R.id.tvName,parcels.address)
        .text(R.id.tvStop,String.format(activity.resources.getString(R.string.txt_stop_),parcels.sequence))
        .text(R.id.phoneNum,parcels.recipientName)
        .text(R.id.tvSPX,"#"+parcels.trackingNo)
        .clicked(R.id.phoneNum, DeliveryClickListener(3, activity, parcels))
}

fun onPhoneClick(activity: UndeliveredParcelsActivity,parcels: DeliveriesChildEntity,view:View) {
    callPhoneControl(activity, parcels.recipientPhone)
}
