/*
 * Shows the scan list for one route as three pages (not scanned, scanned, missorted) and lets the
 * user start the route. The route and dispatch ids come from intent extras, and initView checks
 * them before building the pager and wiring the clicks. Each onResume reloads the scan progress
 * into the view model counts and the tab labels. The pager and the view model's tabIndex follow
 * each other both ways: selecting a page sets tabIndex, and a change to tabIndex moves the pager.
 * Starting the route can first show an unscanned-items warning and an approve-code dialog, and
 * only then opens the deliveries page.
 */
package com.lib.core.ui.main.scan.list

import android.annotation.SuppressLint
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.arouter.extra.parseInt
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatusAndNavigation
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.databinding.ActivityScanListBinding
import com.lib.core.event.StartRouteDone
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.dialog.StartRouteDialog
import com.lib.core.ui.dialog.nextStep
import com.lib.core.ui.main.scan.list.children.ScanListChildrenFragment
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.rx.RxBus
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.MyFragmentAdapter
import com.lib.widget.extensions.and
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.wait
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent

@Route(path = "/main0x01/page/ScanList")
class ScanListActivity : MVVMActivity<ActivityScanListBinding, ScanListViewModel>() {
    override fun statusBarDarkFont(): Boolean = true

    /**
     * Extras are read by their key; routeId and dispatchId are required, and initView stops its
     * setup when either one is null or empty.
     */
    private val routeId by bindExtra<String>("route_id_key")
    private val dispatchId by bindExtra<String>("dispatchId_key")
    private val parcelType by bindExtra<String>("parcelType")
    private val parcelCount by bindExtra<String>("parcelCount")
    private val title by bindExtra<String>("title")

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Returning here skips the pager, the click handlers and the callback registration, so
        // none of those exist on this path.
        if (dispatchId.isNullOrEmpty() || routeId.isNullOrEmpty()) {
            "参数异常".errorTips()
            Unit.wait {
                finish()
            }
            return
        }
        mDataBinding.root.paddingStatusAndNavigation(this)
        // A null title becomes an empty string, so the text then starts with a space before the
        // route string.
        mDataBinding.textView10.text =
            "${title ?: ""} ${resources.getString(R.string.txt_Route)}"
        mDataBinding.toScanLL.singleClick {
            // dispatchId cannot be null or empty here, because initView returned early otherwise.
            ScanQrActivity2.launchScan(this, routeId, dispatchId!!)
        }
        initFragment()

        mDataBinding.tvStartRouter.singleClick {
            // A local function, so the approve-code path and the no-warning path share the same
            // start-route sequence.
            fun doNext() {
                Net.startRoute(dispatchId!!, routeId).withLoading(this)
                    .toastOnError()
                    .subscribeNext {
                        // Some routes must be confirmed with an approve code before starting
                        if (it.data?.needApproveCode == true) {
                            // The dialog passes back the entered code, and startRoute is called a
                            // second time with it before the deliveries page opens.
                            StartRouteDialog.show(this, it.data.notice ?: "") { code ->
                                Net.startRoute(dispatchId!!, routeId, code).withLoading(this)
                                    .toastOnError()
                                    .subscribeNext {
                                        "/deliveries/page/deliveriesActivity".withParam(
                                            "dispatchId_key" to (dispatchId ?: ""),
                                            "route_id_key" to (routeId ?: ""),
                                            "parcelType" to parcelType,
                                            "parcelCount" to parcelCount,
                                            "routeName" to (title ?: "")
                                        ).open(this)
                                            .and { finish() }
                                            .and {
                                                // StartRouteDone is posted on the bus only after the
                                                // deliveries page is opened and this page is
                                                // finished.
                                                RxBus.defaultBus.post(StartRouteDone())
                                            }
                                    }
                            }
                        } else {
                            "/deliveries/page/deliveriesActivity".withParam(
                                "dispatchId_key" to (dispatchId ?: ""),
                                "route_id_key" to (routeId ?: ""),
                                "parcelType" to (parcelType ?: ""),
                                "parcelCount" to (parcelCount ?: ""),
                                "routeName" to (title ?: "")
                            ).open(this)
                                .and { finish() }
                                .and {
                                    RxBus.defaultBus.post(StartRouteDone())
                                }
                        }
                    }
            }
            // toScanCount is filled by loadData from the server, so before the first load it holds
            // only what the view model starts with.
            val count = mViewModel.toScanCount.get().parseInt()
            // For example, 3 unscanned parcels show the warning with "3" put into the tips text,
            // and the route starts only when the dialog returns code 1.
            if (count > 0) {
                InfoDialog.show(
                    this,
                    resources.getString(R.string.txt_Unscanned_Items),
                    String.format(
                        resources.getString(R.string.txt_Unscanned_Items_tips),
                        count.toString()
                    ),
                    resources.getString(R.string.txt_go_back),
                    resources.getString(R.string.txt_Start_Route),
                ) { code ->
                    if (code == 1) {
                        code.nextStep {
                            doNext()
                        }
                    }
                }
            } else {
                doNext()
            }

        }
        // This is registered after initFragment, so the pager already has its adapter when the
        // callback first fires.
        mViewModel.tabIndex.addOnPropertyChangedCallback(callback)
    }

    private fun initFragment() {
        // The list order sets the page indices: 0 not scanned, 1 scanned, 2 missorted, which match
        // tab1 to tab3 and the tabIndex values.
        val fragmentArray: MutableList<Fragment> = mutableListOf(
            ScanListChildrenFragment.create("NOT_SCAN", dispatchId!!),
            ScanListChildrenFragment.create("SCANNED", dispatchId!!),
            ScanListChildrenFragment.create("MISSORT", dispatchId!!)
        )
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible fragment reaches RESUMED
        // and the other pages stay at STARTED.
        val adapter = MyFragmentAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
            fragmentArray,
            mutableListOf<String>()
        )
        mDataBinding.vp.adapter = adapter
        // The limit counts pages on each side of the current one, so a value of 3 keeps all three
        // fragments alive while the user swipes.
        mDataBinding.vp.offscreenPageLimit = fragmentArray.size
        mDataBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Setting tabIndex starts the callback below, which sets currentItem to the page
                // that is already shown.
                mViewModel.tabIndex.set(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private val callback: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null tabIndex falls back to the first page.
                mDataBinding.vp.currentItem = mViewModel.tabIndex.get() ?: 0
            }

        }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops the view model's field from keeping a reference to this
        // destroyed activity.
        mViewModel.tabIndex.removeOnPropertyChangedCallback(callback)
    }

    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, for example after coming back from the QR scanner, so
        // the counts include scans made there.
        loadData()
    }

    private fun loadData() {
        // initView already reports missing parameters and closes the page
        if (routeId.isNullOrEmpty()) return
        // The subscription is disposed when the activity is destroyed, so a late reply never
        // touches views that are gone.
        Net.scanProgress(routeId!!)
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                // A count is written to the view model only when it is non-null, so a null keeps
                // the earlier value, while the tab labels below show "0" for it.
                it.data?.apply {
                    this.scannedCount?.apply {
                        mViewModel.scannedCount.set(this)
                    }
                    this.totalCount?.apply {
                        mViewModel.totalCount.set(this)
                    }
                    this.toScanCount?.apply {
                        mViewModel.toScanCount.set(this)
                    }
                    this.misSortCount?.apply {
                        mViewModel.misSortCount.set(this)
                    }
                    // Example: toScanCount "4" and totalCount "10" give the not-scanned label, a
                    // line break, then " (4/10)".
                    mDataBinding.tab1.text =
                        resources.getString(R.string.txt_Not_scanned) + "\n (" +
                                (this.toScanCount ?: "0") + "/" + (this.totalCount ?: "0") + ")"
                    mDataBinding.tab2.text = resources.getString(R.string.txt_Scanned) + "\n (" +
                            (this.scannedCount ?: "0") + "/" + (this.totalCount ?: "0") + ")"
                    // The missorted tab shows only its own count, with no total.
                    mDataBinding.tab3.text =
                        resources.getString(R.string.txt_MisSort) + "\n (" +
                                (this.misSortCount ?: "0") + ")"
                }
            }
    }
}
