/*
 * Shows delivery performance for a chosen period: day-window tabs (7, 30, 60, 90) pick the period,
 * a summary request fills four status tabs, their rates and a pie chart, and a paged list shows
 * parcels for the chosen status. initView styles the default tabs, wires the clicks and the
 * refresh and load-more listeners, sets up the chart and calls load, which starts the summary
 * request and a fresh first page of the list as two separate subscriptions. Each request reads the
 * period from selectTab and the status from selectStatus, so a click must set these before
 * reloading. List rows build up in data across pages: page rises after each response and
 * refreshList resets it to 1.
 */
package com.lib.core.ui.user

import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.shape.view.ShapeTextView
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.base.net.NetResult
import com.lib.core.core
import com.lib.core.databinding.ActivityUserDetailBinding
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.net.entity.ParcelEntity
import com.lib.core.net.entity.PerformanceEntity
import com.lib.core.net.entity.StatusCount
import com.lib.core.net.entity.StatusRate
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.formatTimestampToLocale
import com.lib.widget.extensions.singleClick
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import org.jetbrains.anko.textColor
import java.text.DecimalFormat
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/userDetail/page/UserDetailActivity")
class UserDetailActivity : MVVMActivity<ActivityUserDetailBinding, UserViewModel>() {

    /**
     * The last summary received; it stays null until the first summary response arrives, and
     * midTabClick and setPieChartData read it.
     */
    private var performance = null  as PerformanceEntity?
    private var topTabs = mutableListOf<ShapeTextView>()
    /**
     * initView fills both tab lists with four views each; the click handlers restyle every member,
     * so a tab missing from its list would keep its old colours.
     */
    private var midTabs = mutableListOf<ShapeTextView>()
    /**
     * The period in days, sent as the first argument to both requests; the value 7 matches tv7Day,
     * which initView styles as selected.
     */
    private var selectTab = 7
    /**
     * Status key for the list request and for setListTitle; it starts as "DELIVERED" to match
     * tvDelivered, which initView styles as selected.
     */
    private var selectStatus = "DELIVERED"
    /**
     * One-based page number for the next list request; page 1 also turns on the loading indicator
     * and allows the empty placeholder.
     */
    private var page = 1
    /**
     * Rows shown by the list; it holds ParcelEntity items or one EmptyWrapper placeholder, so its
     * element type is Any.
     */
    private var data = arrayListOf<Any>()
    /**
     * Built on first use, which is the first loadData call; it maps ParcelEntity rows to
     * item_parcel and attaches to rvList.
     */
    private val adapter by lazy {
        ZenviRel.create()
            .registerEmpty()
            .register(ParcelEntity::class.java, R.layout.item_parcel) { entity: ParcelEntity, injector: IViewInjector ->
                bindParcel(entity, injector)
            }
            .attachTo(mDataBinding.rvList.apply {
                // The layout manager is set on rvList here, just before the adapter is attached to
                // it.
                layoutManager = LinearLayoutManager(this@UserDetailActivity)
            })
    }

    /**
     * Binds one parcel row as a single three-line text in tvParcel: tracking number, address and
     * formatted delivery time.
     */
    fun bindParcel(viewModel: ParcelEntity, injector: IViewInjector) {
        // The first line takes the widget library's black colour resource, while the address and
        // time lines share one parsed colour.
        injector.text(R.id.tvParcel,
            SpanUtil().append(viewModel.trackingNo).setForegroundColor(resources.getColor(com.lib.widget.R.color.black)).appendLine()
                .append(viewModel.address).setForegroundColor(Color.parseColor("#818181")).appendLine()
                .append(formatTimestampToLocale(viewModel.deliveryTime)).setForegroundColor(Color.parseColor("#818181")).create()
        )
    }


    // 加载数据
    fun load() {
        // Both requests start at once and run on their own; nothing here waits for the summary
        // before the list.
        loadSummary()
        refreshList()
    }

    /**
     * Loads the page held in page for the current period and status, appends it to data and then
     * advances page.
     */
    fun loadData() {
        var observable = Net.performanceParcels(selectTab, page, selectStatus)
        if (page == 1) {
            // Only the first page shows the loading indicator; load-more pages rely on the refresh
            // layout's own footer.
            observable = observable.withLoading(this)
        }
        // The helper gets the refresh layout, whether the adapter is still empty, and a retry
        // callback that reloads everything via load.
        observable
            .with(null, mDataBinding.refreshLay, adapter.data.isNullOrEmpty()) { load() }
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { result ->
                val list = data
                val resultData = result.data
                if (!resultData.isNullOrEmpty()) {
                    // A page shorter than 20 items is taken as the last one: 20 items keep
                    // load-more on, while 13 items turn it off.
                    mDataBinding.refreshLay.setNoMoreData(resultData.size < 20)
                    list.addAll(resultData)
                } else {
                    // The placeholder is added only when the first page is empty; an empty later
                    // page just ends paging and leaves earlier rows in place.
                    if (page == 1) {
                        list.add(EmptyWrapper(heightDp = 550))
                    }
                    mDataBinding.refreshLay.setNoMoreData(true)
                }
                // The whole list is handed over and redrawn on every page, not only the new rows.
                adapter.updateData(data)
                adapter.notifyDataSetChanged()
                // The page counter moves on only when a response arrives, so a failed request
                // leaves the same page to be requested again.
                page += 1
            }
    }

    /**
     * Fetches the counts and rates for selectTab; performance is cached before the setters run
     * because setPieChartData reads it for the centre text.
     */
    private fun loadSummary() {
        Net.performanceSummary(selectTab)
            .withLoading(this)
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { result: NetResult<PerformanceEntity?> ->
                result.data?.let { resultData ->
                    performance = resultData
                    // The three calls all read from the same response; setMidData also refreshes
                    // the list title through setListTitle.
                    setMidTabData(resultData.statusCount)
                    setMidData(resultData.statusRate, resultData.statusCount)
                    setPieChartData(resultData.statusCount)
                }
            }
    }

    /**
     * Restyles all four status tabs so only the tapped one is filled, sets selectStatus to its key
     * and reloads the list.
     */
    private fun midTabClick(tab: ShapeTextView) {
        midTabs.forEach { item ->
            if (item == mDataBinding.tvDelivered) {
                // Each status tab has its own colour: the selected tab is filled with it and shows
                // white text, while the others get an alpha-prefixed fill and text in that colour.
                item.shapeDrawableBuilder?.let { builder ->
                    builder.setSolidColor(if (item == tab) Color.parseColor("#11845B") else Color.parseColor("#1A11845B"))
                    builder.setStrokeColor(Color.parseColor("#11845B"))
                    builder.intoBackground()
                }
                item.textColor = if (item == tab) Color.parseColor("#FFFFFF") else Color.parseColor("#11845B")
            } else if (item == mDataBinding.tvComplaints) {
                item.shapeDrawableBuilder?.let { builder ->
                    builder.setSolidColor(if (item == tab) Color.parseColor("#1AA3FF") else Color.parseColor("#1A1AA3FF"))
                    builder.setStrokeColor(Color.parseColor("#1AA3FF"))
                    builder.intoBackground()
                }
                item.textColor = if (item == tab) Color.parseColor("#FFFFFF") else Color.parseColor("#1AA3FF")
            } else if (item == mDataBinding.tvUndeliverable) {
                item.shapeDrawableBuilder?.let { builder ->
                    builder.setSolidColor(if (item == tab) Color.parseColor("#FFA800") else Color.parseColor("#1AFFA800"))
                    builder.setStrokeColor(Color.parseColor("#FFA800"))
                    builder.intoBackground()
                }
                item.textColor = if (item == tab) Color.parseColor("#FFFFFF") else Color.parseColor("#FFA800")
            } else if (item == mDataBinding.tvMissing) {
                item.shapeDrawableBuilder?.let { builder ->
                    builder.setSolidColor(if (item == tab) Color.parseColor("#DC2B2B") else Color.parseColor("#1ADC2B2B"))
                    builder.setStrokeColor(Color.parseColor("#DC2B2B"))
                    builder.intoBackground()
                }
                item.textColor = if (item == tab) Color.parseColor("#FFFFFF") else Color.parseColor("#DC2B2B")
            }
        }
        // These four keys are the only values selectStatus can take, and setListTitle switches on
        // the same strings.
        if (tab == mDataBinding.tvDelivered) {
            selectStatus = "DELIVERED"
        } else if (tab == mDataBinding.tvComplaints) {
            selectStatus = "COMPLAINTS"
        } else if (tab == mDataBinding.tvUndeliverable) {
            selectStatus = "UNDELIVERABLE"
        } else if (tab == mDataBinding.tvMissing) {
            selectStatus = "MISSING"
        }
        // Before the first summary arrives there are no counts, so the title keeps its old text
        // until loadSummary fills it in.
        performance?.let { setListTitle(it.statusCount) }
        // Only the list reloads, because the summary depends on the period alone and not on the
        // status.
        refreshList()
    }

    /**
     * page must be back at 1 before loadData runs, because loadData reads it for the request, the
     * loading indicator and the empty placeholder.
     */
    private fun refreshList() {
        page = 1
        data.clear()
        loadData()
    }

    /**
     * Sets the list header from selectStatus and the matching count; for example, with
     * "COMPLAINTS" and a complaints count of 12 the size line reads "12 " followed by the records
     * string.
     */
    private fun setListTitle(num: StatusCount) {
        val statusTitle = when (selectStatus) {
            "DELIVERED" -> {
                resources.getString(R.string.delivery_performance_delivered_key)
            }

            "COMPLAINTS" -> {
                resources.getString(R.string.delivery_performance_complaints_key)
            }

            "UNDELIVERABLE" -> {
                resources.getString(R.string.delivery_performance_undeliverable_key)
            }

            "MISSING" -> {
                resources.getString(R.string.delivery_performance_missing_key)
            }

            else -> {
                resources.getString(R.string.delivery_performance_missing_key)
            }

        }
        val total = when (selectStatus) {
            "DELIVERED" -> {
                num.delivered
            }

            "COMPLAINTS" -> {
                num.complaints
            }

            "UNDELIVERABLE" -> {
                num.undeliverable
            }

            "MISSING" -> {
                num.missing
            }

            else -> {
                num.missing
            }

        }
        // The title joins the list label and the status label with a hyphen.
        mDataBinding.tvListTitle.setText(resources.getString(R.string.performance_list_title_key) + "-" + statusTitle)
        mDataBinding.tvListSize.setText(total.toString() + " " + resources.getString(R.string.performance_list_records_key))
    }

    /**
     * The rate values go into their text views as given, with no formatting here.
     */
    private fun setMidData(status: StatusRate, num: StatusCount) {
        mDataBinding.tvMissingValue.setText(status.missing)
        mDataBinding.tvComplaintsValue.setText(status.complaints)
        mDataBinding.tvUndeliverableValue.setText(status.undeliverable)
        mDataBinding.tvDeliveredValue.setText(status.delivered)
        // Setting the title here keeps it in step with each new summary, not only with status
        // clicks.
        setListTitle(num)
    }

    private fun setMidTabData(status: StatusCount) {
        // Each status tab shows two lines: its count in a larger bold size, then its label in a
        // smaller bold size.
        mDataBinding.tvDelivered.setText(
            SpanUtil()
                .append(status.delivered.toString()).setFontSize(18, true)
                .setBold().appendLine().append(resources.getString(R.string.delivery_performance_delivered_key))
                .setFontSize(12, true).setBold().create()
        )
        mDataBinding.tvComplaints.setText(
            SpanUtil()
                .append(status.complaints.toString()).setFontSize(18, true)
                .setBold().appendLine().append(resources.getString(R.string.delivery_performance_complaints_key))
                .setFontSize(12, true).setBold().create()
        )
        mDataBinding.tvUndeliverable.setText(
            SpanUtil()
                .append(status.undeliverable.toString()).setFontSize(18, true)
                .setBold().appendLine()
                .append(resources.getString(R.string.delivery_performance_undeliverable_key)).setFontSize(12, true).setBold().create()
        )
        mDataBinding.tvMissing.setText(
            SpanUtil()
                .append(status.missing.toString()).setFontSize(18, true)
                .setBold().appendLine().append(resources.getString(R.string.delivery_performance_missing_key))
                .setFontSize(12, true).setBold().create()
        )
    }

    /**
     * Rebuilds the pie chart from the four counts, with the total in the centre.
     */
    private fun setPieChartData(status: StatusCount) {
        // The four entries go in the order delivered, complaints, undeliverable, missing, which
        // must match the order of the four colours added below.
        val entries3 = ArrayList<PieEntry>()
        entries3.add(PieEntry(status.delivered.toFloat()))
        entries3.add(PieEntry(status.complaints.toFloat()))
        entries3.add(PieEntry(status.undeliverable.toFloat()))
        entries3.add(PieEntry(status.missing.toFloat()))
        val dataSets = ArrayList<PieDataSet>()
        // All four slices belong to one data set, and PieData is built from that single set.
        val yellowDataSet = PieDataSet(entries3, "Election Results")
        with(yellowDataSet) {
            setSliceSpace(3.0f)
            setIconsOffset(MPPointF(0.0f, 40.0f))
            setSelectionShift(5.0f)
        }
        val list = ArrayList<Int>()
        list.add(resources.getColor(R.color.color_11845B))
        list.add(resources.getColor(R.color.color_1AA3FF))
        list.add(resources.getColor(R.color.color_FFA800))
        list.add(resources.getColor(R.color.color_DC2B2B))
        // This replaces the default single colour with one colour per entry, in entry order.
        yellowDataSet.setColors(list)

        dataSets.add(yellowDataSet)
        // With value drawing turned off, the slices show no numbers; the formatter and text
        // settings only take effect if drawing is turned back on.
        val chartData = PieData(dataSets[0])
        chartData.setValueFormatter(PercentFormatter())
        chartData.setDrawValues(false)
        chartData.setValueTextSize(11f)
        // There is exactly one value colour, white.
        chartData.setValueTextColor(Color.WHITE)
        mDataBinding.pieChart.setData(chartData)
        // Clears any highlight left from the previous data.
        mDataBinding.pieChart.highlightValue(null)
        mDataBinding.pieChart.invalidate()
        // The centre text reads performance.sum; this is only reached from loadSummary, after
        // performance has been set, so the non-null assertion holds there.
        mDataBinding.pieChart.setCenterText(
            SpanUtil()
                .append(performance!!.sum.toString()).setFontSize(60, true)
                .appendLine().append(resources.getString(R.string.delivery_performance_deliveries_key))
                .setFontSize(36, true).create()
        )
        mDataBinding.pieChart.invalidate()
    }

    /**
     * Restyles the four period tabs so only the tapped one is filled, sets selectTab to its day
     * count and reloads the summary and the list.
     */
    private fun topTabClick(tab: ShapeTextView) {
        topTabs.forEach { item ->
            item.shapeDrawableBuilder?.let { builder ->
                builder.setSolidColor(if (item == tab) Color.parseColor("#1AA3FF") else Color.parseColor("#FFFFFF"))
                builder.setStrokeColor(if (item == tab) Color.parseColor("#1AA3FF") else Color.parseColor("#DCDDEB"))
                builder.intoBackground()
            }
            item.textColor = if (item == tab) Color.parseColor("#FFFFFF") else Color.parseColor("#000000")
        }
        // The status selection and its styling stay as they are, so the new period loads the same
        // status.
        if (tab == mDataBinding.tv7Day) {
            selectTab = 7
        } else if (tab == mDataBinding.tv30Day) {
            selectTab = 30
        } else if (tab == mDataBinding.tv60Day) {
            selectTab = 60
        } else if (tab == mDataBinding.tv90Day) {
            selectTab = 90
        }
        // Both parts reload, since the counts, rates and parcels all depend on the period.
        load()
    }

    /**
     * Setup has to finish before the first load: listeners, tab lists, default styles and chart
     * options.
     */
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.performance_nav_key))
        with(mDataBinding) {
            with(refreshLay) {
                // Pull-to-refresh reloads the summary and page 1, while load-more asks only for
                // the next page.
                setOnRefreshListener { load() }
                setOnLoadMoreListener { loadData() }
            }
            // One format string, filled with each day count, gives the labels for all four period
            // tabs.
            tv7Day.setText(String.format(resources.getString(R.string.performance_days_key), "7"))
            tv30Day.setText(String.format(resources.getString(R.string.performance_days_key), "30"))
            tv60Day.setText(String.format(resources.getString(R.string.performance_days_key), "60"))
            tv90Day.setText(String.format(resources.getString(R.string.performance_days_key), "90"))
        }
        topTabs.add(mDataBinding.tv7Day)
        topTabs.add(mDataBinding.tv30Day)
        topTabs.add(mDataBinding.tv60Day)
        topTabs.add(mDataBinding.tv90Day)
        midTabs.add(mDataBinding.tvDelivered)
        midTabs.add(mDataBinding.tvComplaints)
        midTabs.add(mDataBinding.tvUndeliverable)
        midTabs.add(mDataBinding.tvMissing)
        // This hard-coded selected style must match the initial selectTab and selectStatus;
        // changing either default means changing this styling too.
        mDataBinding.tv7Day.shapeDrawableBuilder?.let { builder ->
            builder.setSolidColor(Color.parseColor("#1AA3FF"))
            builder.setStrokeColor(Color.parseColor("#1AA3FF"))
            builder.intoBackground()
        }
        mDataBinding.tv7Day.textColor = Color.parseColor("#FFFFFF")
        mDataBinding.tvDelivered.shapeDrawableBuilder?.let { builder ->
            builder.setSolidColor(Color.parseColor("#11845B"))
            builder.setStrokeColor(Color.parseColor("#11845B"))
            builder.intoBackground()
        }
        mDataBinding.tvDelivered.textColor = Color.parseColor("#FFFFFF")
        // Click handlers are added after the lists are filled, and each handler captures its own
        // view.
        topTabs.forEach { item ->
            item.singleClick { topTabClick(item) }
        }
        midTabs.forEach { item ->
            item.singleClick { midTabClick(item) }
        }
        mDataBinding.pieChart.description.isEnabled = false
        mDataBinding.pieChart.setDragDecelerationFrictionCoef(0.95f)
        mDataBinding.pieChart.setDrawHoleEnabled(true)
        mDataBinding.pieChart.setHoleColor(Color.WHITE)
        mDataBinding.pieChart.setTransparentCircleColor(Color.WHITE)
        mDataBinding.pieChart.setTransparentCircleAlpha(110)
        mDataBinding.pieChart.setHoleRadius(58f)
        mDataBinding.pieChart.setTransparentCircleRadius(61f)
        mDataBinding.pieChart.setDrawCenterText(true)
        mDataBinding.pieChart.setRotationAngle(0f)
        mDataBinding.pieChart.setRotationEnabled(false)
        // Tap highlighting, rotation and the legend are all switched off, so the chart only
        // displays data.
        mDataBinding.pieChart.setHighlightPerTapEnabled(false)
        mDataBinding.pieChart.legend.isEnabled = false

        // The first load uses the defaults: 7 days and "DELIVERED".
        load()
    }
}
