/*
 * Shows one status tab of a delivery route as a list, reading it from a cache and not from the
 * network. load picks the children list that matches status out of deliveriesCache(id),
 * setListData writes it into the shared data list, and orderAdapter draws each
 * DeliveriesChildEntity through injectItem. Row clicks reach the on*Click methods through listener
 * objects. While the fragment is resumed, a main-thread handler calls updateAllCountdowns once a
 * second to rewrite the undo countdown on visible rows. The host activity is cast to
 * DeliveriesActivity throughout, and the fragment writes the current list position into it.
 */
package com.lib.core.ui.deliveries

import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.shape.view.ShapeImageView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.fragment.MVVMFragment
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.databinding.FragmentDeliveriesBinding
import com.lib.core.entity.Variables
import com.lib.core.event.RecallCacheUpdateEvent
import com.lib.core.event.UpdatePosition
import com.lib.core.extensions.bindArgument
import com.lib.core.extensions.callPhoneControl
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.registerEmpty
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.copyToClip
import com.lib.widget.extensions.toVisibility
import zenvirel.SlimInjector
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import zenvirel.optimization.PerformanceOptimizedAdapter

@RequiresApi(Build.VERSION_CODES.Q)
@Route(path = "/deliveriesChild/page/deliveriesChildFragment")
@Suppress("UNCHECKED_CAST")
class DeliveriesFragment : MVVMFragment<FragmentDeliveriesBinding, DeliveriesViewModel>() {
    /**
     * status picks which cached children list is loaded, the line colour and whether undo
     * countdowns are shown; parcelType decides the parcel-count text and hides the phone and
     * receiver views for CONTAINER.
     */
    val status: String by bindArgument("status")
    val id: String by bindArgument("id")
    val parcelType: String by bindArgument("parcelType")
    val routeId: String by bindArgument("route_id_key")

    /**
     * Holds DeliveriesChildEntity rows or a single EmptyWrapper. The same instance is handed to
     * the adapter on every update, so its indexes match adapter positions in updateAllCountdowns
     * and onItemClick.
     */
    var data = ArrayList<Any>()

    /**
     * Non-null only while the one-second countdown loop is scheduled.
     */
    private var countdownUpdateRunnable: Runnable? = null
    private val countdownUpdateHandler = Handler(Looper.getMainLooper())
    /**
     * Undo window in milliseconds, measured from each item's deliveredTimestamp.
     */
    private val undoTimeLimit = Variables.undoTimeLimitMs  // 操作时间限制（毫秒）

    /**
     * Index of the middle visible row, set in onScrolled.
     */
    private var scrollPosition = 0

    /**
     * Created on first access in setListData, which also attaches it to rvOrder and gives rvOrder
     * its LinearLayoutManager. If load returns early, no layout manager is set, so
     * updateAllCountdowns and onScrolled do nothing.
     */
    private val orderAdapter: ZenviRel by lazy {
        PerformanceOptimizedAdapter.create()
            .enableVirtualization(true)
            .setVirtualizationThreshold(100)  // 数据量超过100条时启用虚拟化
            .setViewHolderPoolSize(DeliveriesChildEntity::class.java, 25)  // 订单列表项池大小
            .registerEmpty()
            .register(DeliveriesChildEntity::class.java, R.layout.item_order, DeliveriesFragmentInjector(this) as SlimInjector<DeliveriesChildEntity>)
            .attachTo(mDataBinding.rvOrder.apply {
                layoutManager = LinearLayoutManager(requireContext())
            })
    }

    fun injectItem(data: DeliveriesChildEntity, injector: IViewInjector) {
        // Shows the address in bold; when unit is non-empty it is appended after a comma at font
        // size 16.
        val address = SpanUtil()
        address.append(data.address.toString()).setBold()
        if (data.unit.isNotNull() && data.unit.length > 0) {
            address.append(",${data.unit.toString()}")
                .setFontSize(16, true)
        }
        // PARCEL always shows a count of 1, CONTAINER uses the item's parcelCount, and any other
        // type shows an empty string.
        val value = when (parcelType) {
            "PARCEL" -> {
                String.format(resources.getString(R.string.txt_parcels), "1")
            }

            "CONTAINER" -> {
                String.format(
                    resources.getString(R.string.txt_parcels),
                    data.parcelCount
                )

            }

            else -> {
                ""
            }
        }
        // The four clickable views each get a listener that differs only in the trailing number
        // 0–3. tvUndoCountdown gets a view action at bind time, so a recycled row is set up before
        // the next one-second tick. The bad-weather icon shows only when the tab is not DELIVERED
        // and badWeatherDelay is exactly true.
        injector
            .clicked(R.id.llContent, DeliveriesOrderClickListener(data, this, 0))
            .with(R.id.line, DeliveriesOrderViewAction(this, data, 0))
            .visibility(R.id.phoneNum, (parcelType != "CONTAINER").toVisibility())
            .visibility(
                R.id.badWeatherIV,
                (status != "DELIVERED" && data.badWeatherDelay == true).toVisibility()
            )
            .clicked(R.id.phoneNum, DeliveriesOrderClickListener(data, this, 1))
            .text(R.id.tvName, address.create())
            .text(R.id.tvValue, value)
            .text(
                R.id.tvReceiver,
                data.recipientName
            )
            .visibility(R.id.tvReceiver, (parcelType != "CONTAINER").toVisibility())
            .clicked(R.id.tvReceiver, DeliveriesOrderClickListener(data, this, 2))
            .text(
                R.id.trackingNo,
                data.trackingNo
            )
            .clicked(R.id.trackingNo, DeliveriesOrderClickListener(data, this, 3))
            .text(
                R.id.tvTime,

                data.duration
            )

            .text(
                R.id.tvStop,
                String.format(
                    resources.getString(R.string.txt_stop_),
                    data.sequence.toString()
                )
            )
            .visibility(
                R.id.ivSign,
                data.signature.toVisibility()
            )
            .visibility(
                R.id.ivBadPod,
                data.badPod.toVisibility()
            ).visibility(
                R.id.tv_final_status,
                data.finalStatusMsg?.isNotEmpty().toVisibility()
            )
            .text(
                R.id.tv_final_status,
                resources.getString(R.string.latest_status_key) + ":" + data.finalStatusMsg?.toString()
            )
            .visibility(
                R.id.windowTime,
                data.windowTime?.isNotEmpty().toVisibility()
            )
            .text(R.id.windowTime, data.windowTime.toString())
            .with(R.id.tvUndoCountdown, DeliveriesOrderViewAction(this, data, 1))
    }

    /**
     * Copies this fragment's dispatch and route ids onto the entity before it is passed to the
     * detail screen. The activity receives the row's index in data, which is -1 if it is not
     * found.
     */
    fun onItemClick(data: DeliveriesChildEntity, view: View) {
        data.dispatchId = id
        data.routeId = routeId
        trackInfoEvent(
            "list_item_click",
            "LIST",
            Variables.currentRouteId,
            Variables.currentRouteName,
            "点击列表进入详情"
        )

        // 保存当前列表位置到Activity
        (activity as DeliveriesActivity).currentListPosition = this@DeliveriesFragment.data.indexOf(
            data
        )
        "/deliveriesDetail/page/DeliveriesDetailActivity".withParam(
            "detail" to data,
            "status" to status,
            "parcelType" to parcelType
        ).open()
    }

    /**
     * Does nothing when the view has no shapeDrawableBuilder. OUT_FOR_DELIVERY rows with a
     * non-empty awareness get the same colour as non-DELIVERED statuses, otherwise the colour
     * depends only on status.
     */
    fun bindLine(data: DeliveriesChildEntity, view: ShapeImageView) {
        view.shapeDrawableBuilder?.let {
            val color = when (status) {
                "OUT_FOR_DELIVERY" -> {
                    if (data.awareness.isNullOrEmpty()) {
                        Color.parseColor("#1AA3FF")
                    } else {
                        Color.parseColor("#FF5A65")
                    }
                }

                "DELIVERED" -> {
                    Color.parseColor("#05C168")
                }

                else -> {
                    Color.parseColor("#FF5A65")
                }
            }
            it.setSolidColor(color)
            it.intoBackground()
        }
    }

    fun onPhoneClick(data: DeliveriesChildEntity, view: View) {
        // Requires the activity's routeId to be set; the !! throws if it is null. This local
        // shadows the fragment's routeId argument.
        val routeId = (activity as DeliveriesActivity).routeId!!
        trackInfoEvent(
            "list_phone_click",
            "LIST",
            routeId,
            (activity as DeliveriesActivity).routeName,
            "点击列表电话按钮"
        )

        callPhoneControl(requireActivity(), data.recipientPhone)
    }

    /**
     * Dials the same recipient number as the phone button but records no tracking event.
     */
    fun onReceiverClick(data: DeliveriesChildEntity, view: View) {
        callPhoneControl(requireActivity(), data.recipientPhone)
    }

    fun onTrackingNoClick(data: DeliveriesChildEntity, view: View) {
        data.trackingNo.copyToClip(requireContext())
    }

    /**
     * Scrolls without checking the range; the UpdatePosition handler in initView filters positions
     * first.
     */
    fun applyUpdatePosition(event: UpdatePosition) {
        mDataBinding.rvOrder.scrollToPosition(event.position)
    }

    override fun initView() {
        super.initView()
        Log.i("jdoe","DeliveriesFragment - initView")
        
        // Only pull-to-refresh is enabled; its listener is a DeliveriesFragmentInjector bound to
        // this fragment.
        mDataBinding.refreshLay.setEnableLoadMore(false)
        mDataBinding.refreshLay.setOnRefreshListener(DeliveriesFragmentInjector(this))

        // 监听UpdatePosition事件，滚动到指定位置
        onRXEvent(UpdatePosition::class.java) {
            Log.i("jdoe","DeliveriesFragment - UpdatePosition:${it.position},status:$status,currentTabStatus:${(activity as DeliveriesActivity).currentTabStatus},data.size:${data.size}")
            // Only the fragment whose status matches the activity's current tab reacts. Position 0
            // is ignored, and the position must be below data.size, so position 5 with 3 rows is
            // dropped. Posting defers the work until rvOrder has run its pending layout.
            if ((activity as DeliveriesActivity).currentTabStatus == status && it.position>0 && it.position<data.size) {
                mDataBinding.rvOrder.post(DeliveriesCallbackRunnable(3, this, it))
            }
        }

        // 监听列表滚动，记录当前位置
        mDataBinding.rvOrder.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Midpoint of the visible range: first 4 and last 10 give 7. Every scroll
                    // overwrites the position that onItemClick stored in the activity.
                    scrollPosition = (firstVisibleItem + lastVisibleItem) / 2
                    // 更新Activity中的列表位置
                    (activity as DeliveriesActivity).currentListPosition = scrollPosition
                }
            }
        })

        // Loads before the countdown starts. onResume calls startCountdownUpdate again, and the
        // stop at its start keeps only one loop running.
        load(true);
        startCountdownUpdate();

        // 监听撤回后刷新缓存事件
        onRXEvent(RecallCacheUpdateEvent::class.java) {
            // After an undo, the list is rebuilt from the refreshed cache with refresh=true, which
            // also scrolls back to the top.
            load(true)
        }
    }

    fun load(refresh: Boolean = false) {
        val cache = deliveriesCache()
        // Returns early when the whole cache is empty or has no entry for id. The list, the
        // adapter and stateSf are then left as they were.
        if (cache.isNullOrEmpty() || deliveriesCache(id).isNotNull().not()) {
            return
        }

        val deliveriesEntity = deliveriesCache(id)
        deliveriesEntity?.let {
            mDataBinding.stateSf.showContent()
            // Any status other than OUT_FOR_DELIVERY or DELIVERED shows failedAttemptChildren.
            setListData(
                refresh, when (status) {
                    "OUT_FOR_DELIVERY" -> {
                        it.outForDeliveryChildren
                    }

                    "DELIVERED" -> {
                        it.deliveredChildren
                    }

                    else -> {
                        it.failedAttemptChildren
                    }
                }
            )
        }
    }

    private fun setListData(
        refresh: Boolean,
        children: List<DeliveriesChildEntity>?
    ) {
        // listData is the data field itself, so clear and addAll change the fragment's list in
        // place.
        val listData = data
        if (refresh) {
            listData.clear()
        }
        children?.let {
            listData.addAll(it)
        }

        // The empty placeholder is added only on refresh; a non-refresh call with no children
        // leaves the list unchanged.
        if (refresh) {
            if (listData.isEmpty()) {
                val color = Color.parseColor("#000000")
                listData.add(
                    EmptyWrapper(
                        resources.getString(R.string.txt_empty_tips),
                        textColor = color
                    )
                )
            }

        }
        // The first call here creates orderAdapter lazily.
        orderAdapter.updateData(listData)
        if (refresh) {
            // 刷新后滚动到顶部
            mDataBinding.rvOrder.scrollToPosition(0)
        }
    }

    // 启动倒计时更新
    private fun startCountdownUpdate() {
        // Cancels any earlier loop first, so repeated starts never stack extra ticks.
        stopCountdownUpdate()
        countdownUpdateRunnable = object : Runnable {
            override fun run() {
                updateAllCountdowns()
                // Reschedules itself on the main looper, so each tick can touch views directly.
                countdownUpdateHandler.postDelayed(this, 1000)
            }
        }
        // The first tick runs right away, not after one second.
        countdownUpdateHandler.post(countdownUpdateRunnable!!)
    }

    // 停止倒计时更新
    private fun stopCountdownUpdate() {
        countdownUpdateRunnable?.let {
            countdownUpdateHandler.removeCallbacks(it)
        }
        countdownUpdateRunnable = null
    }

    // 更新所有倒计时
    private fun updateAllCountdowns() {
        // 遍历RecyclerView中可见的ViewHolder，更新它们的倒计时
        val layoutManager = mDataBinding.rvOrder.layoutManager
        if (layoutManager is LinearLayoutManager) {
            // Both indexes are -1 when nothing is laid out; the check at 348 skips those and any
            // index beyond data.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            for (i in first..last) {
                if (i < 0 || i >= data.size) continue
                val item = data[i]
                // Skips the EmptyWrapper placeholder row.
                if (item is DeliveriesChildEntity) {
                    // Returns null for positions that have no bound holder yet; those rows are
                    // skipped on this tick.
                    val viewHolder = mDataBinding.rvOrder.findViewHolderForAdapterPosition(i)
                    if (viewHolder != null) {
                        val itemView = viewHolder.itemView
                        if (itemView != null) {
                            updateCountdownForViewHolder(itemView, item)
                        }
                    }
                }
            }
        }
    }

    // 更新ViewHolder的倒计时
    private fun updateCountdownForViewHolder(itemView: View, parent: DeliveriesChildEntity) {
        updateCountdownForView(itemView.findViewById<TextView>(R.id.tvUndoCountdown), parent)
    }

    // 更新倒计时显示
    fun updateCountdownForView(undoCountdownTextView: TextView?, parent: DeliveriesChildEntity) {
        // Row layouts without a tvUndoCountdown view are skipped silently.
        if (undoCountdownTextView == null) return

        // 只在Delivered列表中显示
        if (status == "DELIVERED" && parent.deliveredTimestamp != null) {
            // Time since delivery; a timestamp later than the current time gives a negative
            // elapsed and so a remaining value above the limit.
            val elapsed = System.currentTimeMillis() - parent.deliveredTimestamp!!
            val remaining = undoTimeLimit - elapsed
            if (remaining > 0) {
                // Example: remaining 125400 ms gives 125 s, so minutes is 2 and seconds is 5,
                // shown as "2:05" inside txt_Locking_in.
                val minutes = (remaining / 1000 / 60).toInt()
                val seconds = ((remaining / 1000) % 60).toInt()
                // 格式为 分:秒（秒补零）
                val countdownText =
                    "${String.format(resources.getString(R.string.txt_Locking_in), "$minutes:${String.format("%02d", seconds)}")}"
                undoCountdownTextView.text = countdownText

                undoCountdownTextView.visibility = View.VISIBLE
            } else {
                // Once the window ends the label is hidden. Because every tick re-checks it, the
                // label disappears within about a second of expiry.
                undoCountdownTextView.visibility = View.GONE
            }
        } else {
            undoCountdownTextView.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the loop only runs while the fragment is in the foreground.
        stopCountdownUpdate()
    }

    override fun onResume() {
        super.onResume()
        startCountdownUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the handler from calling updateAllCountdowns against mDataBinding after the view
        // is gone.
        stopCountdownUpdate()
    }
}
