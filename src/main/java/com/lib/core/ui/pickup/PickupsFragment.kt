/*
 * Shows one status tab of a route's pickup stops as a scrolling list, read from
 * pickupCache(routeId) rather than from the network. initView sets up pull-to-refresh, listens for
 * UpdatePosition events, and mirrors the scroll position into the host activity before the first
 * load. load picks the child list that matches the status argument and passes it to setListData.
 * setListData rebuilds the shared data list and hands it to the adapter, whose bindItem fills each
 * row and wires its clicks. The host must be a PickupsActivity, because several methods cast
 * activity to it.
 */
package com.lib.core.ui.pickup

import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.fragment.MVVMFragment
import com.lib.core.cache.pickupCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.databinding.FragmentPickupBinding
import com.lib.core.entity.Variables
import com.lib.core.event.UpdatePosition
import com.lib.core.extensions.bindArgument
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.registerEmpty
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.widget.extensions.toVisibility
import zenvirel.optimization.PerformanceOptimizedAdapter
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.Q)
@Route(path = "/PickUpChild/page/PickupsFragment")
class PickupsFragment : MVVMFragment<FragmentPickupBinding, PickupsViewModel>() {
    val status : String by bindArgument("status")
    val routeId : String by bindArgument("routeId")
    val parcelType : String by bindArgument("parcelType")

    /**
     * The backing list handed to the adapter, holding stop entities and, after an empty refresh,
     * one EmptyWrapper row; onItemClick looks items up here by indexOf.
     */
    var data : ArrayList<Any> = ArrayList()

    /**
     * Midpoint of the visible rows, rewritten on every scroll.
     */
    private var scrollPosition: Int = 0

    /**
     * Built on first use, from setListData, once the binding exists. It virtualizes lists longer
     * than 100 rows, keeps 25 pooled holders for stop rows, and gives the RecyclerView its
     * LinearLayoutManager before attaching.
     */
    private val orderAdapter by lazy {
        PerformanceOptimizedAdapter.create()
            .enableVirtualization(true).setVirtualizationThreshold(100)
            .setViewHolderPoolSize(PickupChildEntity::class.java, 25)
            .registerEmpty()
            .register<PickupChildEntity>(R.layout.item_pickup) { item, injector -> bindItem(item, injector) }
            .attachTo(mDataBinding.rvOrder.apply {
                layoutManager = LinearLayoutManager(requireContext())
            })
    }

    /**
     * Row title is the bold address, followed by ",unit" at size 16 when a unit is present;
     * address "12 Main St" with unit "4B" renders "12 Main St,4B". The phone button and receiver
     * name are hidden when parcelType is "CONTAINER".
     */
    fun bindItem(item: PickupChildEntity, injector: IViewInjector) {
        val sp = SpanUtil().apply {
            append(item.address).setBold()
            if (item.unit.isNotNull() && item.unit.length > 0)
                append(","+item.unit).setFontSize(16, true)
        }

        injector.clicked(R.id.llContent) { onItemClick(item, it) }
                // colour the status dot according to this tab's status
                .with<ShapeImageView>(R.id.line) { dot -> setStatusColor(dot) }
                .visibility(R.id.phoneNum, (parcelType != "CONTAINER").toVisibility())
                .clicked(R.id.phoneNum) { onPhoneClick(item, it) }
                .text(R.id.tvName, sp.create())
                .text(
                    R.id.tvValue, String.format(
                        resources.getString(R.string.txt_parcels),
                        item.parcelCount
                    )
                )
                .text(R.id.tvReceiver, item.recipientName)
                .visibility(R.id.tvReceiver, (parcelType != "CONTAINER").toVisibility())
                .clicked(R.id.tvReceiver) { onCallClick(item, it) }
                .text(R.id.trackingNo, item.trackingNo)
                .clicked(R.id.trackingNo) { onCopyTrackingClick(item, it) }
                .text(R.id.tvTime, item.duration)
                .text(
                    R.id.tvStop,
                    String.format(resources.getString(R.string.txt_stop_), item.sequence.toString())
                )
                .visibility(R.id.ivSign, item.signature.toVisibility())
                .visibility(R.id.ivBadPod,item.badPod.toVisibility())
                .visibility(R.id.tv_final_status, (item.finalStatusMsg?.isNotEmpty()).toVisibility())
                .text(R.id.tv_final_status,resources.getString(R.string.latest_status_key)+":"+item.finalStatusMsg)
                .text(R.id.tv_window_time, item.windowTime)
                .visibility(R.id.tv_leftgate, item.liftgate.toVisibility())
    }

    /**
     * Stamps this tab's routeId onto the entity before sending it as "detail". It also stores the
     * row's index in the activity; if the item is not in data, the index is -1.
     */
    fun onItemClick(item: PickupChildEntity, view: View?) {
        item.routeId = routeId

        trackInfoEvent("list_item_click", "LIST", Variables.currentRouteId, Variables.currentRouteName, "点击列表进入详情")

        (activity as PickupsActivity).currentListPosition = data.indexOf(item)
        "/pickups/page/PickupsDetailActivity".withParam(
                "detail" to item,
                "status" to status,
                "parcelType" to parcelType)
                .open()
    }

    /**
     * Dot colour follows the tab status: new is blue, success is green, and any other status is
     * red. Nothing happens if the view returns no drawable builder, and intoBackground applies the
     * colour.
     */
    fun setStatusColor(dot: ShapeImageView) {
        val responseExt = dot.getShapeDrawableBuilder()
        responseExt?.run {
            setSolidColor(
                if (status == pickup_new)
                    Color.parseColor("#1AA3FF")
                else if (status == pickup_success)
                    Color.parseColor("#05C168")
                else
                    Color.parseColor("#FF5A65")
            )

            intoBackground()
        }
    }

    /**
     * Logs a tracking event with the activity's route before dialling; onCallClick dials the same
     * number without logging.
     */
    fun onPhoneClick(item: PickupChildEntity, view: View?) {
        trackInfoEvent("list_phone_click", "LIST", (activity as PickupsActivity).routeId, (activity as PickupsActivity).routeName, "点击列表电话按钮")
        callPhoneControl(requireActivity(), item.recipientPhone)
    }

    fun onCallClick(item: PickupChildEntity, view: View?) {
        callPhoneControl(requireActivity(), item.recipientPhone)
    }

    fun onCopyTrackingClick(item: PickupChildEntity, view: View?) {
        val iValue = item.trackingNo
        iValue.copyToClip(requireContext())
    }

    /**
     * Scrolls only when this fragment's status is the activity's current tab and the position lies
     * in 1 until data.size, so position 0 and out-of-range values are ignored. Posting defers the
     * scroll until the RecyclerView has processed pending layout.
     */
    fun onUpdatePosition(it: UpdatePosition) {
        val id = it.position
        Log.i("jsmith","PickUpFragment - UpdatePosition:${id},status:${status},currentTabStatus:${(activity as PickupsActivity).currentTabStatus},data.size:${data.size}")
        //在当前页面
        if (((activity as PickupsActivity).currentTabStatus == status)
            && id in 1 until data.size
        ){

            //滚动到对应位置
            mDataBinding.rvOrder.post {
                mDataBinding.rvOrder.scrollToPosition(it.position)
            }
        }
    }

    override fun initView() {
        super.initView()
        Log.i("jsmith", "PickUpFragment - initView")
        mDataBinding.refreshLay.setEnableLoadMore(false)
        // Refresh finishes immediately because load reads the cache synchronously.
        mDataBinding.refreshLay.setOnRefreshListener {
            load(true)
            mDataBinding.refreshLay.finishRefresh()
        }

        onRXEvent(UpdatePosition::class.java) { onUpdatePosition(it) }

        mDataBinding.rvOrder.addOnScrollListener(object :
                    RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        when (recyclerView.layoutManager) {
                            is LinearLayoutManager -> {
                                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                                val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
                                val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition()

                                // Integer midpoint of the visible range: rows 4 through 9 give 6.
                                // When no row is visible, both ends are -1 and the result is -1.
                                scrollPosition = (firstVisibleItemPos + lastVisibleItemPos) / 2
                                (activity as PickupsActivity).currentListPosition = scrollPosition
                            }

                        }
                    }
        })

        // First fill is a refresh, so the list starts empty and scrolls to the top.
        load(true)
    }

    /**
     * With the default isRefresh of false, new rows are appended instead of replacing the list.
     * Any status other than new or success selects failedChildren.
     */
    fun load(isRefresh: Boolean = false) {
        val entity = pickupCache()
        // Returns without touching the list when the whole cache is empty or holds nothing for
        // routeId, so an empty tip is not shown in that case.
        if (entity.isNullOrEmpty() || !pickupCache(routeId).isNotNull())
            return

        // The repeated lookup gives a non-null child for the when below.
        val child = pickupCache(routeId) ?: return
        mDataBinding.stateSf.showContent()
        setListData(
            isRefresh,
            when (status) {
                pickup_new -> {
                    child.outForPickupChildren
                }

                pickup_success -> {
                    child.successChildren
                }

                else -> {
                    child.failedChildren
                }
            }
        )
    }

    /**
     * message is the same list object as data, so clear and addAll change what the adapter
     * receives. A null mData adds nothing; on a refresh, that leaves the list empty and triggers
     * the tip.
     */
    private fun setListData(isRefresh: Boolean, mData: List<PickupChildEntity>?) {
        val message = data
        if (isRefresh) message.clear()

        mData?.let {
            message.addAll(it)
        }

        // The empty tip is added only on refresh, so an append never inserts a second tip.
        if (isRefresh && data.isEmpty()) {
            val ds = resources.getString(R.string.txt_empty_tips)
            message.add(EmptyWrapper(ds, textColor = Color.parseColor("#000000")))
        }
        orderAdapter.updateData(data)
        if (isRefresh)
            // Returns to the top after replacing the contents.
            mDataBinding.rvOrder.scrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
