/*
 * Runs the pickup route screen, which needs Android Q or later. totalLoad fills the three status
 * tabs and the map's card list. When uploads are pending or the phone is offline, it uses the
 * cached route through cacheControl, which rebuilds totalChildList and calls updateMarkerList.
 * updateMarkerList merges stops into markerList by tracking number. Once onMapReady has set
 * isMapReady, it draws one marker per stop and groups markers sharing a groupId into clusters. The
 * camera zoom chooses between cluster and detail mode. Tab, list and map positions and the zoom
 * are kept in fields so a FinishStop event can reopen the page in the same state.
 */
package com.lib.core.ui.pickup

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.tasks.TaskExecutors
import com.hjq.shape.view.ShapeTextView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.checkLocalPickupIsHasUploadData
import com.lib.core.cache.pickupCache
import com.lib.core.cache.pickupSaveToCache
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityPickupBinding
import com.lib.core.entity.Variables
import com.lib.core.event.ClearLocalFinish
import com.lib.core.event.FinishStop
import com.lib.core.event.IsHasDataToUpLoadEvent
import com.lib.core.event.PickupFinish
import com.lib.core.event.UpdatePosition
import com.lib.core.extensions.isNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.toastOnError
import com.lib.core.net.Net
import com.lib.core.net.pickup.LocalCachePickupEntity
import com.lib.core.net.pickup.PickupChildEntity
import com.lib.core.net.pickup.PickupEntity
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.TotalPickupEntity
import com.lib.core.net.pickup.pickup_failed
import com.lib.core.net.pickup.pickup_new
import com.lib.core.net.pickup.pickup_success
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.map.MarkerManager
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.startLocationService
import com.lib.core.utils.upload.UploadPickupFailedTask
import com.lib.core.utils.upload.UploadPickupSuccessTask
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.widget.extensions.ktxRunOnIO
import com.lib.widget.extensions.setFragments
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import com.lib.widget.extensions.visible
import zenvirel.ZenviRel

/**
 * Pickup route: the stops in three tabs (to pick up, unpickupable, picked up) or on a map with a
 * card list, and the way to the end-of-route hand-over.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Route(path = "/pickup/page/PickupsActivity")
class PickupsActivity : MVVMActivity<ActivityPickupBinding, PickupsViewModel>(), OnMapReadyCallback {

    /**
     * routeWaypoints parses routeId with toInt, so the fetch of the route line needs a numeric id.
     */
    val routeId: String by bindExtra("route_id_key")
    val parcelType: String by bindExtra("parcelType")
    private val parcelCount: String by bindExtra("parcelCount")
    private val needRefresh: Boolean? by bindExtra("needRefresh")
    val routeName: String by bindExtra("routeName")

    /**
     * These extras are set by the FinishStop handler in initView when it reopens this page. On a
     * fresh open they are null and the defaults apply.
     */
    private val openMap: Boolean? by bindExtra("openMap")
    private val lastMapPosition: Int? by bindExtra("lastMapPosition")
    private val lastTabPosition: Int? by bindExtra("lastTabPosition")
    private val lastListPosition: Int? by bindExtra("lastListPosition")
    private val lastMapZoom: Float? by bindExtra("lastMapZoom")

    /**
     * The client is created in onMapReady. The continuous location callback is kept so onDestroy
     * can remove its updates.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationLogCallback: LocationLogCallback? = null

    /**
     * Count of stops still to pick up, as of the last cacheControl run.
     */
    var todo = 0
    var total: TotalPickupEntity? = null
    var newForPickup: List<PickupEntity>? = null
    var successForPickup: List<PickupEntity>? = null
    var failedForPickup: List<PickupEntity>? = null
    var tabs: List<String>? = null

    /**
     * Route line points appended by routeWaypoints. updatePolyline hands them to PolylineUpdater
     * once the map is ready.
     */
    val llLis = mutableListOf<LatLng>()
    var worldPolyline: Polyline? = null

    /** Rows of the map card list in load order; markerList holds one marker per trackingNo. */
    val totalChildList = ArrayList<PickupChildEntity>()
    /**
     * clusterList is rebuilt from markerList's groupIds on every full redraw.
     * updateMarkerDisplayMode also builds it when it is empty.
     */
    val markerList = mutableListOf<MyMarker>()
    val clusterList = mutableListOf<MarkerCluster>()
    /**
     * Icon bitmaps are keyed by sequence, drawable, status and selection, so toggling a highlight
     * reuses one bitmap per combination. onDestroy recycles them.
     */
    private val markerIconCache = mutableMapOf<String, Bitmap>()
    private val clusterIconCache = mutableMapOf<String, Bitmap>()

    private var mapFragment: SupportMapFragment? = null
    var googleMap: GoogleMap? = null
    /**
     * Set only in onMapReady. It gates marker drawing, the route line and the display mode.
     */
    var isMapReady = false
    /**
     * Records which marker mode is shown, so showClusterMode and showDetailMode can return early
     * when nothing would change.
     */
    var isClusterMode = false
    /** true while the map is shown instead of the tabs. */
    var currentStatus = false
    /**
     * Starts at 15. onMapReady replaces it with lastMapZoom, and camera-idle handling replaces it
     * with the camera's zoom. At or below 18 the map shows clusters.
     */
    var currentMapZoom = 15.0f
    private val CLUSTER_ZOOM_THRESHOLD = 18.0f

    /**
     * Kept in step through statusOfTab: tab 1 is pickup_failed, tab 2 is pickup_success and any
     * other tab is pickup_new.
     */
    var currentTabStatus = pickup_new
    private var currentTab = 0
    /**
     * True only while restoreSavedTab changes the page, so the page listener added in setTabs
     * ignores that selection.
     */
    private var isRestoringTab = false
    /**
     * Both positions are passed to the reopened page by the FinishStop handler.
     */
    var currentMapPosition = 0
    var currentListPosition = 0
    /**
     * A stop sequence to select on the next full redraw. updateMarkerList prefers it over
     * lastMapPosition and drops it when no card has that sequence.
     */
    var pendingRestoreSequence: Int? = null

    /**
     * Public so delayed scroll work can be queued on it. onDestroy drops everything pending on
     * both handlers.
     */
    val scrollHandler = Handler(Looper.getMainLooper())
    var scrollRunnable: Runnable? = null
    private val zoomChangeHandler = Handler(Looper.getMainLooper())
    private var zoomChangeRunnable: Runnable? = null

    /**
     * Adapter for the map's card list, created on first use through OrderAdapterProvider.
     * updateMarkerList feeds it a copy of totalChildList.
     */
    private val orderAdapter: ZenviRel by lazy(OrderAdapterProvider(this))

    /** Tab order 0 = to pick up, 1 = unpickupable, 2 = picked up, as in the tab labels. */
    private val fragments by lazy {
        // One fragment per status, opened by route path with this route, in the same order as the
        // tab labels. The list is built once and reused by every setTabs call.
        mutableListOf(pickup_new, pickup_failed, pickup_success).map {
            "/PickUpChild/page/PickupsFragment".withParam(
                "status" to it,
                "routeId" to routeId,
                "parcelType" to parcelType
            ).open(this) as Fragment
        }.toMutableList()
    }

    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_Pickups))
        // A saved tab outside 0..2 is ignored, which leaves tab 0 and pickup_new.
        if (lastTabPosition != null && lastTabPosition in 0..2) {
            currentTab = lastTabPosition!!
            currentTabStatus = statusOfTab(currentTab)
        }
        Variables.currentRouteId = routeId
        Variables.currentRouteName = routeName
        startLocationService(this)
        // A finished stop reopens this page with its map mode, positions, tab and zoom.
        onRXEvent(FinishStop::class.java) {
            "/pickup/page/PickupsActivity".withParam(
                "route_id_key" to routeId,
                "routeName" to routeName,
                "parcelType" to parcelType,
                "parcelCount" to parcelCount,
                "openMap" to currentStatus,
                "lastMapPosition" to currentMapPosition,
                "lastTabPosition" to currentTab,
                "lastListPosition" to currentListPosition,
                "lastMapZoom" to currentMapZoom
            ).open()
            // The current instance finishes so the reopened one takes its place.
            finish()
        }
        onRXEvent(ClearLocalFinish::class.java) { finish() }
        onRXEvent(PickupFinish::class.java) { finish() }
        // Both upload banners, on the list and on the map, follow the event, just as
        // updateCacheLoadView sets them on resume.
        onRXEvent(IsHasDataToUpLoadEvent::class.java) {
            mDataBinding.uploadRl.visibility = it.isHasDataToUpload.toVisibility()
            mDataBinding.uploadMapTV.visibility = it.isHasDataToUpload.toVisibility()
        }
        mDataBinding.backIV.singleClick { finish() }
        mDataBinding.rlMsg.singleClick { InitViewNotificationAction() }
        mDataBinding.titleTv.text = SpanUtil().append(resources.getString(R.string.txt_Pickups))
            .setBold().appendLine().append(routeName)
            .create()
        mDataBinding.llMap.singleClick { openMapView() }
        mDataBinding.tvEndPickup.singleClick {
            // Ending with stops still to pick up needs a confirmation first.
            if (pickupCache(routeId)?.outForPickupChildren?.isNotEmpty() == true) {
                InfoDialog.show(this, resources.getString(R.string.txt_Alert), resources.getString(R.string.txt_end_router_tips),
                    resources.getString(R.string.txt_go_back), resources.getString(R.string.txt_Confirm)) {
                    // Only a result of 1 from the dialog goes on to goEndRoute; any other result
                    // leaves the route open.
                    if (it == 1) goEndRoute()
                }
            } else {
                goEndRoute()
            }
        }
        mDataBinding.llList.addOnScrollListener(PickupsScrollListener(this))
        // currentStatus starts false and openMapView toggles it, so a reopen with openMap true
        // switches straight to the map.
        if (openMap == true) openMapView()
    }

    override fun onResume() {
        super.onResume()
        // Once the pager has an adapter, its current page wins. The saved tab applies only before
        // the tabs have been built.
        if (mDataBinding.contentVP.adapter != null && mDataBinding.contentVP.currentItem in 0..2) {
            currentTab = mDataBinding.contentVP.currentItem
        } else if (lastTabPosition != null && lastTabPosition in 0..2) {
            currentTab = lastTabPosition!!
            currentTabStatus = statusOfTab(currentTab)
        }
        totalLoad(needRefresh == true)
        getUnReadNum()
        UploadTrackTask.INSTANCE.initItems()
        updateCacheLoadView()
        // Back on the map, the marker mode is restored once the camera has settled.
        if (isMapReady && currentStatus && markerList.isNotEmpty() && needRefresh != true) {
            Handler(Looper.getMainLooper()).postDelayed(MVVMActivityRunnable(this, 1), 800)
        }
    }

    /** Loads the summary and the three stop lists; offline the tabs keep showing the cache. */
    fun totalLoad(isRefresh: Boolean = false) {
        Log.i("pickupTrace", "totalLoad isRefresh:$isRefresh")
        val cache = pickupCache(routeId)
        // While the route is cached and local completions wait to upload, the server is not asked
        // and the cached route is shown instead.
        if (cache != null && checkLocalPickupIsHasUploadData()) {
            cacheControl(cache)
            return
        }
        // When online, the load always goes through TotalLoadCallback with true. When offline with
        // no cached route, the screen stays as it was.
        NetUtils.isConnected { online ->
            if (online) TotalLoadCallback(this)(true)
            else pickupCache(routeId)?.let { cacheControl(it) }
        }
    }

    /** Tabs and markers from the cached route while uploads are pending or the phone is offline. */
    private fun cacheControl(cache: LocalCachePickupEntity) {
        // For example, 4 stops to pick up, 1 failed and 5 picked up give the labels (4/10), (1/10)
        // and (5/10): each count over the route total.
        val toDo = cache.outForPickupChildren?.size ?: 0
        val success = cache.successChildren?.size ?: 0
        val failed = cache.failedChildren?.size ?: 0
        val all = toDo + success + failed
        todo = toDo
        tabs = mutableListOf(
            resources.getString(R.string.txt_to_be_picked_up) + "\n(" + toDo + "/" + all + ")",
            resources.getString(R.string.txt_Unpickupable_title) + "\n(" + failed + "/" + all + ")",
            resources.getString(R.string.txt_pickup_Successful) + "\n(" + success + "/" + all + ")"
        )
        // The bad-POD dot shows when any picked-up stop has badPod exactly true.
        setTabs(tabs!!, cache.successChildren?.any { it.badPod == true } == true)
        // Cards are appended to the emptied list in this order: to pick up, failed, picked up.
        // This order fixes each card's position and the first card highlighted.
        totalChildList.clear()
        updateMarkerList(cache.outForPickupChildren, R.drawable.map_todo_icon, pickup_new)
        updateMarkerList(cache.failedChildren, R.drawable.map_undeliverable_icon, pickup_failed)
        updateMarkerList(cache.successChildren, R.drawable.ic_location, pickup_success)
        // markerList is not cleared, so stops seen before are updated in place, and then every
        // marker is redrawn.
        updateMarkerList(markerList)
    }

    fun goEndRoute() {
        NetUtils.isConnected {
            if (it) {
                // Completions still waiting to upload block the hand-over; they are queued again.
                if (checkLocalPickupIsHasUploadData()) {
                    UploadPickupSuccessTask.INSTANCE.initItems()
                    UploadPickupFailedTask.INSTANCE.initItems()
                    InfoDialog.show(this, resources.getString(R.string.txt_Alert), resources.getString(R.string.tip_not_upload),
                        "", resources.getString(R.string.txt_Ok), GoEndRouteFirstCallback)
                } else {
                    "/EndPickupSummary/page/EndPickupSummaryActivity".withParam("route_id_key" to routeId).open()
                }
            } else {
                // When offline, a network alert is shown instead of the summary page.
                InfoDialog.show(this, resources.getString(R.string.txt_Alert), resources.getString(R.string.tip_network_not_good),
                    "", resources.getString(R.string.txt_Ok), GoEndRouteSecondCallback)
            }
        }
    }

    /**
     * Any tab index other than 1 or 2, including a negative one, falls back to pickup_new.
     */
    private fun statusOfTab(tab: Int) = when (tab) {
        1 -> pickup_failed
        2 -> pickup_success
        else -> pickup_new
    }

    /**
     * Each call rebuilds the pager and the tab row with the same three fragments and fresh labels.
     */
    fun setTabs(tabs: List<String>, badPod: Boolean) {
        mDataBinding.contentVP.setFragments(fragments, false, tabs.toMutableList())
        // setupWithViewPager makes default tabs from the pager's titles. They are removed and
        // replaced with custom views so the third label can carry the dot.
        mDataBinding.tabs.setupWithViewPager(mDataBinding.contentVP)
        mDataBinding.tabs.removeAllTabs()
        tabs.forEachIndexed { index, tabText ->
            val tab = mDataBinding.tabs.newTab().setCustomView(R.layout.tab_with_dot)
            tab.customView?.findViewById<TextView>(R.id.tab_title)?.text = tabText
            // Only the picked-up tab carries the bad-POD dot.
            if (index == 2) tab.customView?.findViewById<View>(R.id.red_dot)?.visibility = badPod.toVisibility()
            mDataBinding.tabs.addTab(tab)
        }
        mDataBinding.endPickup.visible()
        val target = currentTab
        // A tab index outside the fragments' range falls back to 0.
        val safePosition = if (target in fragments.indices) target else 0
        mDataBinding.contentVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (isRestoringTab) return
                currentTab = position
                currentTabStatus = statusOfTab(position)
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The saved tab is handed to PickupsActivityRunnable through a post on the pager, so it
        // runs after the current message.
        mDataBinding.contentVP.post(PickupsActivityRunnable(safePosition, this))
    }

    /** Selects the saved tab, then hands the saved list position to that tab's list. */
    fun restoreSavedTab(position: Int) {
        isRestoringTab = true
        mDataBinding.contentVP.setCurrentItem(position, false)
        currentTab = position
        currentTabStatus = statusOfTab(position)
        isRestoringTab = false
        // lastListPosition comes from the extras, so it is broadcast on every restore, not only
        // the first.
        lastListPosition?.let { RxBus.defaultBus.post(UpdatePosition(it)) }
    }

    /**
     * Stamps each stop with this route and the status, appends it to totalChildList and adds its
     * marker; a trackingNo already in markerList only gets the new icon, status and group.
     */
    fun updateMarkerList(childList: List<PickupChildEntity>?, resId: Int, type: String, groupId: String? = null) {
        childList?.forEach { entity ->
            entity.routeId = routeId
            entity.status = type
            totalChildList.add(entity)
            // The loop does not stop at the first match, so every marker with this trackingNo is
            // updated.
            var existing: MyMarker? = null
            for (myMarker in markerList) {
                if (myMarker.trackingNo == entity.trackingNo) {
                    myMarker.resId = resId
                    myMarker.type = type
                    myMarker.groupId = groupId
                    existing = myMarker
                }
            }
            // A new entry has no map Marker yet; updateMarkerList with the marker list adds it to
            // the map later.
            if (existing.isNull()) {
                markerList.add(MyMarker(null, LatLng(entity.lat, entity.lng), resId, entity.sequence, type, entity.trackingNo, groupId))
            }
        }
    }

    /** Shows totalChildList in the card list and, once the map is ready, draws the markers. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateMarkerList(list: List<MyMarker>) {
        // toList hands the adapter a copy. Later changes to totalChildList reach the card list
        // only on the next call, which also runs before the map is ready.
        orderAdapter.updateData(totalChildList.toList())
        if (!isMapReady) return
        // With no markers or no cards, the camera moves to the last known location instead.
        if (list.isEmpty() || totalChildList.isEmpty()) {
            getCurrentLocation()
            return
        }
        // lastMapPosition counts only when it is not -1 and lies inside totalChildList. For
        // example, 7 with 5 cards is ignored and the first card's sequence is highlighted.
        val lastPos = lastMapPosition?.takeIf { it != -1 && it < totalChildList.size }
        var targetPosition = 0
        var highlightSequence = totalChildList[0].sequence
        val pending = pendingRestoreSequence
        // A pending sequence wins when some card carries it. Otherwise it is cleared and the saved
        // position applies, if there is one.
        if (pending != null && totalChildList.indexOfFirst { it.sequence == pending } >= 0) {
            targetPosition = totalChildList.indexOfFirst { it.sequence == pending }
            highlightSequence = pending
            currentMapPosition = targetPosition
        } else {
            pendingRestoreSequence = null
            if (lastPos != null) {
                targetPosition = lastPos
                highlightSequence = totalChildList[lastPos].sequence
                currentMapPosition = lastPos
            }
        }
        // Old cluster markers and each stop's previous Marker are removed first, so the redraw
        // does not stack on earlier markers.
        clusterList.forEach { it.clusterMarker?.remove() }
        clusterList.clear()
        val markerManager = MarkerManager()
        list.forEach { myMarker ->
            myMarker.marker?.remove()
            val isHighlighted = myMarker.seq != null && highlightSequence == myMarker.seq
            val markerOptions = MarkerOptions()
                .position(markerManager.uniqueCoordinateFor(myMarker.latLng))
                .icon(BitmapDescriptorFactory.fromBitmap(iconOf(myMarker, isHighlighted)))
            val marker = googleMap?.addMarker(markerOptions)
            // Stop markers are tagged with their trackingNo, which handleMarkerClick compares.
            // Cluster markers are tagged with their MarkerCluster instead.
            marker?.tag = myMarker.trackingNo
            myMarker.marker = marker
        }
        // Clusters are computed after every stop marker exists, and then updateMarkerDisplayMode
        // hides or shows them for the current zoom.
        clusterList.addAll(groupMarkersByLocation(list))
        // A zoom of 0 or less is replaced by the camera's zoom, but only when that is positive.
        if (currentMapZoom <= 0f) {
            googleMap?.cameraPosition?.zoom?.let { if (it > 0f) currentMapZoom = it }
        }
        updateMarkerDisplayMode()
        // With nothing to restore, the first card's markers are highlighted and the camera moves
        // to them. Otherwise the list scrolls to the target card first.
        if (pendingRestoreSequence == null && lastPos == null) {
            updateMarkerWithPosition(totalChildList[0].sequence)
            return
        }
        mDataBinding.llList.scrollToPosition(targetPosition)
        mDataBinding.llList.post(PickupsActivityRunnable(this, highlightSequence))
    }

    /** Highlights the marker of the sequence once the card list has scrolled to it. */
    fun applyPendingMarkerPosition(sequence: Int) {
        updateMarkerWithPosition(sequence)
        pendingRestoreSequence = null
    }

    /** Highlights the markers of this sequence and moves the camera to them, keeping the zoom. */
    fun updateMarkerWithPosition(sequence: Int) {
        // Every marker with the sequence is highlighted. The camera moves once for each of them,
        // so it ends on the last one.
        markerList.forEach { myMarker ->
            val isSelected = myMarker.seq != null && sequence == myMarker.seq
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(iconOf(myMarker, isSelected)))
            if (isSelected) googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myMarker.latLng, currentMapZoom))
        }
    }

    /**
     * Redraws every stop marker with its unselected icon, taken from the icon cache.
     */
    fun resetMarketToNormal() {
        markerList.forEach { myMarker ->
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(iconOf(myMarker, false)))
        }
    }

    /** A cluster tap below the detail zoom zooms in; any other tap highlights and scrolls to its card. */
    fun handleMarkerClick(marker: Marker): Boolean {
        // Stop markers carry a String tag, so this cast gives null for them and only cluster
        // markers take the zoom branch.
        val cluster = marker.tag as? MarkerCluster
        // For example, at zoom 16 a cluster tap animates the camera to 19, past the threshold of
        // 18, where the stops show singly.
        if (cluster != null && currentMapZoom <= CLUSTER_ZOOM_THRESHOLD) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.latLng, CLUSTER_ZOOM_THRESHOLD + 1.0f))
            return true
        }
        var selectedPosition = 0
        markerList.forEach { myMarker ->
            val isSelected = myMarker.marker?.tag == marker.tag
            // A trackingNo with no card gives -1, which is raised to 0, so the list scrolls to the
            // top.
            if (isSelected) selectedPosition = totalChildList.indexOfFirst { it.trackingNo == myMarker.trackingNo }.coerceAtLeast(0)
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(iconOf(myMarker, isSelected)))
        }
        mDataBinding.llList.scrollToPosition(selectedPosition)
        // Returning true consumes the tap, so the map neither shows an info window nor centres on
        // the marker itself.
        return true
    }

    /** Camera idle: crossing the cluster zoom switches the marker mode, debounced by 300 ms. */
    fun applyCameraZoomChange() {
        // Only a crossing of 18 schedules a mode change. For example, going from 17 to 18.5
        // switches in 300 ms, while 17 to 17.5 only records the zoom. A newer crossing cancels the
        // pending one.
        val zoom = googleMap?.cameraPosition?.zoom ?: currentMapZoom
        if (zoom == currentMapZoom) return
        val previousZoom = currentMapZoom
        currentMapZoom = zoom
        if ((previousZoom <= CLUSTER_ZOOM_THRESHOLD) != (zoom <= CLUSTER_ZOOM_THRESHOLD)) {
            zoomChangeRunnable?.let { zoomChangeHandler.removeCallbacks(it) }
            zoomChangeRunnable = MVVMActivityRunnable(this, 2)
            zoomChangeHandler.postDelayed(zoomChangeRunnable!!, 300)
        }
    }

    fun refreshMarkerDisplayMode() = updateMarkerDisplayMode()

    /** The map's zoom after the camera has settled, and the marker mode that goes with it. */
    fun restoreZoomDisplayMode() {
        val zoom = googleMap?.cameraPosition?.zoom ?: currentMapZoom
        // A zoom of 0 or less counts as not yet known and leaves both the zoom and the mode
        // unchanged.
        if (zoom > 0f) {
            currentMapZoom = zoom
            updateMarkerDisplayMode()
        }
    }

    fun bindMapClickListener() {
        // Despite its name, this sets only the camera-idle listener; the marker-click listener is
        // set in onMapReady.
        googleMap?.setOnCameraIdleListener(PickupsActivityCallbacks(this))
    }

    /** My-location button: one fresh fix (fine location only); the map then centres as usual. */
    fun onMyLocationButtonClick(): Boolean {
        val client = fusedLocationClient
        if (client != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500L).setMinUpdateDistanceMeters(0.5f).build()
            client.requestLocationUpdates(request, OnMapReadyRefreshCallback(client), mainLooper)
        }
        return false
    }

    /**
     * Nothing happens before the map is ready or while there are no markers. Then the zoom picks
     * the mode: 18 and below shows clusters, anything above shows single stops.
     */
    fun updateMarkerDisplayMode() {
        if (!isMapReady || markerList.isEmpty()) return
        if (clusterList.isEmpty()) clusterList.addAll(groupMarkersByLocation(markerList))
        if (currentMapZoom <= CLUSTER_ZOOM_THRESHOLD) showClusterMode() else showDetailMode()
    }

    private fun showClusterMode() {
        // Returns early only when cluster mode is on and every cluster marker is already visible,
        // so repeated calls at one zoom do no work.
        if (isClusterMode && clusterList.isNotEmpty() && clusterList.all { it.clusterMarker?.isVisible == true }) return
        isClusterMode = true
        // Every stop marker is hidden first. Those outside every cluster are shown again at the
        // end.
        markerList.forEach { it.marker?.isVisible = false }
        clusterList.forEach { cluster ->
            if (cluster.clusterMarker == null) {
                // Cluster markers are created on their first show and tagged with their cluster
                // for handleMarkerClick. After that they are only made visible.
                val options = MarkerOptions().position(cluster.latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(getClusterMarkerIcon(cluster.markers.size)))
                cluster.clusterMarker = googleMap?.addMarker(options)
                cluster.clusterMarker?.tag = cluster
            } else {
                cluster.clusterMarker?.isVisible = true
            }
        }
        // Markers in no cluster stay shown.
        markerList.forEach { myMarker ->
            if (clusterList.none { it.markers.contains(myMarker) }) myMarker.marker?.isVisible = true
        }
    }

    private fun showDetailMode() {
        // Skips the work when detail mode is already complete: no cluster mode, every stop marker
        // visible and no cluster marker visible.
        if (!isClusterMode && markerList.all { it.marker?.isVisible == true }
            && clusterList.all { it.clusterMarker?.isVisible != true }) return
        isClusterMode = false
        clusterList.forEach { it.clusterMarker?.isVisible = false }
        markerList.forEach { it.marker?.isVisible = true }
    }

    /** Markers sharing a groupId (several stops at one address) form a cluster at their mean position. */
    private fun groupMarkersByLocation(markers: List<MyMarker>): List<MarkerCluster> =
        markers.filter { it.groupId != null }.groupBy { it.groupId }.values
            .filter { it.size > 1 }
            .map { group ->
                MarkerCluster(LatLng(group.map { it.latLng.latitude }.average(), group.map { it.latLng.longitude }.average()), group)
            }

    private fun iconOf(myMarker: MyMarker, selected: Boolean): Bitmap =
        markerIconCache.getOrPut("${myMarker.seq}_${myMarker.resId}_${myMarker.type}_$selected") {
            getMarkerIcon(myMarker.seq.toString(), myMarker.resId, selected)
        }

    /** The stop's icon (twice the size when selected, else 1.5 times) with its sequence drawn on it. */
    private fun getMarkerIcon(text: String, drawableId: Int, isSelected: Boolean): Bitmap {
        val paint = Paint().apply {
            color = Color.WHITE
            textSize = 25f
            textAlign = Paint.Align.CENTER
        }
        val drawable = resources.getDrawable(drawableId, null)
        // For example, a 40x50 drawable becomes 60x75 unselected or 80x100 selected. The width is
        // the larger of that and the text width, plus 5, and the height adds the text height plus
        // 5.
        val scale = if (isSelected) 2.0 else 1.5
        val baseWidth = (drawable.intrinsicWidth * scale).toInt()
        val baseHeight = (drawable.intrinsicHeight * scale).toInt()
        val textHeight = paint.descent() - paint.ascent()
        val width = Math.max(paint.measureText(text), baseWidth.toFloat()).toInt() + 5
        val height = baseHeight + textHeight.toInt() + 5
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val left = (width - baseWidth) / 2
        drawable.setBounds(left, 0, left + baseWidth, baseHeight)
        drawable.draw(canvas)
        // The text baseline sits 50 px above the icon's bottom edge, or 66 px when selected. The
        // extra rows below the icon stay transparent.
        canvas.drawText(text, width / 2f, baseHeight.toFloat() - if (isSelected) 66f else 50f, paint)
        return bitmap
    }

    /** The cluster badge with its count (100 and more show "..."). */
    private fun getClusterMarkerIcon(count: Int): Bitmap {
        // Counts of 100 or more share one cached badge. For example, 7 uses cluster_7, while 150
        // and 300 share the same key.
        val countText = if (count < 100) count.toString() else "..."
        return clusterIconCache.getOrPut("cluster_$countText") {
            val rootView = LayoutInflater.from(this).inflate(R.layout.layout_cluster_marker, null) as ViewGroup
            rootView.findViewById<ShapeTextView>(R.id.tvCount).text = countText
            // Measured with no size limit so the layout takes its natural size. A zero result
            // falls back to 41.58 x 56.1 dp, rounded; at density 2 that is 83 x 112 px.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            rootView.measure(spec, spec)
            val width = rootView.measuredWidth.takeIf { it > 0 } ?: (resources.displayMetrics.density * 41.58f + 0.5f).toInt()
            val height = rootView.measuredHeight.takeIf { it > 0 } ?: (resources.displayMetrics.density * 56.1f + 0.5f).toInt()
            // A view that is not attached to a window has to be laid out by hand before draw
            // produces any pixels.
            rootView.layout(0, 0, width, height)
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            rootView.draw(Canvas(bitmap))
            bitmap
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        isMapReady = true
        map.setBuildingsEnabled(true)
        // clear removes anything drawn before. The stale Marker references in markerList are
        // replaced when updateMarkerList redraws below.
        map.clear()
        // Without a location permission the map stays empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        map.setMyLocationEnabled(true)
        map.uiSettings.setMyLocationButtonEnabled(true)
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        map.uiSettings.apply {
            setZoomControlsEnabled(true)
            setCompassEnabled(true)
            setRotateGesturesEnabled(true)
            setScrollGesturesEnabled(true)
        }
        // The camera listener comes a second later, after the first camera moves below.
        Handler(Looper.getMainLooper()).postDelayed(MVVMActivityRunnable(this, 3), 1000)
        val callbacks = PickupsActivityCallbacks(this)
        map.setOnMyLocationButtonClickListener(callbacks)
        val client = fusedLocationClient
        // A continuous stream, every 1 s with a 1 m minimum distance, starts only with fine
        // location. It is kept in locationLogCallback so onDestroy can stop it.
        if (client != null && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L).setMinUpdateDistanceMeters(1.0f).build()
            val callback = LocationLogCallback()
            locationLogCallback = callback
            client.requestLocationUpdates(request, callback, mainLooper)
        }
        // The camera starts at (0, 0) with the saved zoom, or 15, until the marker redraw below
        // moves it.
        currentMapZoom = lastMapZoom ?: 15.0f
        map.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(0.0, 0.0), currentMapZoom, 0f, 0f)))
        // This draws only if routeWaypoints has already filled llLis; otherwise routeWaypoints'
        // own call draws the line once loading ends.
        updatePolyline()
        updateMarkerList(markerList)
        map.setOnMarkerClickListener(callbacks)
        updateMarkerDisplayMode()
    }

    /** With no stops, the camera goes to the last known location. */
    private fun getCurrentLocation() {
        val client = fusedLocationClient ?: return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // lastLocation can succeed with null, and then the cast leaves the camera where it is.
        // Failures go to PickupInjectorCallback.
        val task = client.lastLocation
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, PickupImageInjector({ location: Any? ->
            (location as? android.location.Location)?.let {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), currentMapZoom))
            }
        }, 0))
        task.addOnFailureListener(PickupInjectorCallback(0))
    }

    /** Each call toggles list and map; the map and the route line are made on the first switch. */
    private fun openMapView() {
        currentStatus = !currentStatus
        mDataBinding.mapIV.setImageResource(if (currentStatus) R.drawable.delivery_list_icon else R.drawable.delivery_map_icon)
        trackInfoEvent(if (currentStatus) "list_to_map_click" else "map_to_list_click", "LIST", routeId, routeName,
            if (currentStatus) "点击地图按钮" else "点击列表按钮")
        mDataBinding.mapRL.visibility = currentStatus.toVisibility()
        mDataBinding.stateSf.visibility = currentStatus.toVisibilityReverse()
        // The map fragment is made once. Switching back to the list only hides mapRL, so the map
        // and its markers survive the toggle.
        if (currentStatus && mapFragment == null) {
            routeWaypoints()
            val fragment = SupportMapFragment()
            mapFragment = fragment
            supportFragmentManager.beginTransaction().replace(R.id.map, fragment).show(fragment).commit()
            fragment.getMapAsync(this)
        }
    }

    /** The route line from the cache, else from the server (then cached). */
    private fun routeWaypoints() {
        val cached = pickupCache(routeId)?.linePoint
        if (!cached.isNullOrEmpty()) {
            cached.forEach { llLis.add(LatLng(it.lat, it.lng)) }
            updatePolyline()
            return
        }
        // The fetched line is saved through pickupSaveToCache in a LocalCachePickupEntity built
        // from just the id, the name and the points. Errors show as a toast.
        PickupNet.routeWaypoints(routeId.toInt()).toastOnError().subscribeNext { result ->
            result.data?.let { list ->
                pickupSaveToCache(LocalCachePickupEntity(routeId, routeName, linePoint = list))
                list.forEach { llLis.add(LatLng(it.lat, it.lng)) }
                updatePolyline()
            }
        }
    }

    private fun updatePolyline() {
        if (isMapReady && llLis.isNotEmpty()) {
            // Needs both a ready map and at least one point; the drawing itself is handed to
            // PolylineUpdater through ktxRunOnIO.
            ktxRunOnIO { PolylineUpdater(this) }
        }
    }

    private fun getUnReadNum() {
        Net.unreadCount().subscribeNext {
            it.data?.apply {
                mDataBinding.unReadNum.visibility = (count > 0).toVisibility()
                // For example, 0 hides the badge, 42 shows 42 and 120 shows 99+.
                mDataBinding.unReadNum.text = if (count > 99) "99+" else "$count"
            }
        }
    }

    private fun updateCacheLoadView() {
        val isHasUpload = checkLocalPickupIsHasUploadData()
        mDataBinding.uploadRl.visibility = isHasUpload.toVisibility()
        mDataBinding.uploadMapTV.visibility = isHasUpload.toVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending posts on these two handlers are dropped, so the delayed zoom and scroll work
        // queued on them does not run after destruction.
        scrollHandler.removeCallbacksAndMessages(null)
        zoomChangeHandler.removeCallbacksAndMessages(null)
        locationLogCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        locationLogCallback = null
        clusterList.forEach { it.clusterMarker?.remove() }
        clusterList.clear()
        // Cached icon bitmaps are recycled and both caches cleared, so no icon from them may be
        // used after this point.
        markerIconCache.values.forEach { if (!it.isRecycled) it.recycle() }
        markerIconCache.clear()
        clusterIconCache.values.forEach { if (!it.isRecycled) it.recycle() }
        clusterIconCache.clear()
    }

    /**
     * marker is null until the stop is drawn. As a data class, equality compares every field,
     * including marker; showClusterMode's contains check depends on that.
     */
    data class MyMarker(
        var marker: Marker?,
        var latLng: LatLng,
        var resId: Int,
        var seq: Int? = null,
        var type: String? = null,
        var trackingNo: String,
        var groupId: String? = null
    )

    /**
     * latLng is the mean of its markers' positions. clusterMarker stays null until the first
     * cluster-mode show creates it.
     */
    data class MarkerCluster(
        val latLng: LatLng,
        val markers: List<MyMarker>,
        var clusterMarker: Marker? = null
    )
}
