/*
 * Shows one dispatch's deliveries, either as a three-tab parcel list (to do, failed, delivered) or
 * as a map with the route polyline and one numbered marker per parcel. onResume calls totalLoad,
 * which uses the cached dispatch through cacheControl or hands loading to
 * TotalLoadNetworkCallback. cacheControl rebuilds the tab titles, totalChildList and markerList,
 * then calls updateMarkerList(list), which feeds the list adapter and, once onMapReady has set
 * isMapReady, redraws markers, regroups overlapping ones into clusters and highlights one.
 * currentMapZoom decides whether clusters or single markers show. Launch extras such as
 * lastTabPosition, lastMapPosition and lastMapZoom let a FinishStop relaunch reopen in the same
 * state.
 */
package com.lib.core.ui.deliveries

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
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
import com.google.gson.Gson
import com.hjq.shape.view.ShapeTextView
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.base.net.NetResult
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.deliveriesCache
import com.lib.core.cache.deliveriesSaveToCache
import com.lib.core.cache.getBatchScanEntityByDispatchId
import com.lib.core.cache.getLastLogUploadTime
import com.lib.core.cache.isEnableZip
import com.lib.core.cache.isLogAutoUpload
import com.lib.core.cache.saveHideDeliveredPackagesIsTrue
import com.lib.core.cache.setLastLogUploadTime
import com.lib.core.cache.trackInfoEvent
import com.lib.core.core
import com.lib.core.databinding.ActivityDeliveriesBinding
import com.lib.core.event.ClearLocalFinish
import com.lib.core.event.FinishStop
import com.lib.core.event.IsHasDataToUpLoadEvent
import com.lib.core.event.RefreshBatchScan
import com.lib.core.event.UpdatePosition
import com.lib.core.event.UploadFilesMissingEvent
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.isNotNull
import com.lib.core.extensions.isNull
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toast
import com.lib.core.extensions.toastOnError
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.BatchScanEntity
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.DeliveriesEntity
import com.lib.core.net.deliveries.entity.LocalCacheDeliveriesEntity
import com.lib.core.net.deliveries.entity.TotalDeliveriesEntity
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.net.entity.UploadFile
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.lib.core.utils.NetUtils
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.ZipUtil
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.map.MarkerManager
import com.lib.core.utils.rx.RxBus
import com.lib.core.utils.startLocationService
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.utils.upload.UploadUtils
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.ktxRunOnIO
import com.lib.widget.extensions.setFragments
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import com.lib.widget.extensions.visible
import io.reactivex.Observable
import java.io.File
import kotlinx.coroutines.launch
import zenvirel.ZenviRel

/**
 * Needs API 29 (Q) or later and is opened through the router path below. It also serves as the
 * map's ready callback. Most state lives in fields shared by the list, the tabs and the map code,
 * so changes to markerList, totalChildList or clusterList affect all three views.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@Route(path = "/deliveries/page/deliveriesActivity")
class DeliveriesActivity : MVVMActivity<ActivityDeliveriesBinding, DeliveriesViewModel>(),
    OnMapReadyCallback {

    /**
     * Read from the "dispatchId_key" extra. It keys every cache lookup, is copied into the shared
     * Variables object, names the route log files and is converted with toInt() when waypoints are
     * fetched.
     */
    val dispatchId: String by bindExtra("dispatchId_key")

    /**
     * Passed on to the search, batch scan, end route and fragment routes, and used in the route
     * log file name.
     */
    val routeId: String by bindExtra("route_id_key")

    /**
     * The value "CONTAINER_PARCEL" makes initView switch to the batch scan bottom buttons and hide
     * the map toggle.
     */
    val parcelType: String by bindExtra("parcelType")
    
    /**
     * Not read here except to forward it unchanged to BatchScanActivity and to the FinishStop
     * relaunch.
     */
    private val parcelCount: String by bindExtra("parcelCount")
    
    /**
     * Set by batchScanBottomBtnControl. While it is null, updateBatchScanBottomBtn leaves the
     * bottom buttons untouched.
     */
    private var batchScanEntity: BatchScanEntity? = null

    /**
     * Only true counts: it is passed to totalLoad as isRefresh, and it stops onResume from
     * scheduling the delayed restore of the marker display mode. The FinishStop relaunch does not
     * pass it, so it is null there.
     */
    private val needRefresh: Boolean? by bindExtra("needRefresh")

    // 路线名称参数
    val routeName: String by bindExtra("routeName")

    /**
     * Created in onMapReady. Until then, getCurrentLocation and handleMyLocationButtonClick do
     * nothing.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Kept so that onDestroy can remove the updates requested in onMapReady.
     */
    private var locationLogCallback: LocationCallback? = null

    /**
     * Number of out-for-delivery children in the cached dispatch, set by cacheControl. A value
     * above 0 keeps the parcel scan button instead of end delivery.
     */
    var todo = 0

    var delivereds: List<DeliveriesEntity>? = null

    var failedAttempts: List<DeliveriesEntity>? = null

    var outForDeliverys: List<DeliveriesEntity>? = null

    /**
     * Route points, appended by routeWaypoints from the cache or the network. updatePolyline draws
     * only when this list is non-empty and the map is ready.
     */
    val llLis = mutableListOf<LatLng>()

    /**
     * Holds the dispatch totals. While it is null, the batch scan button does nothing and the log
     * upload check in the IsHasDataToUpLoadEvent handler is skipped.
     */
    var total: TotalDeliveriesEntity? = null

    /**
     * Titles built by cacheControl in the form "label\n(count/total)", in the same order as the
     * fragments.
     */
    var tabs: List<String>? = null
    
    /**
     * All parcels in the order cacheControl appends them: to-do first, then failed and delivered
     * unless hiding is on. List positions, map positions and marker taps all index into this list.
     */
    var totalChildList = ArrayList<DeliveriesChildEntity>()

    /**
     * One entry per tracking number. Reloads update entries in place instead of replacing them, so
     * the list keeps entries for parcels no longer appended to totalChildList.
     */
    val markerList = mutableListOf<MyMarker>()

    private var mapFragment: SupportMapFragment? = null

    var googleMap: GoogleMap? = null

    /**
     * True while the map view is shown. openMapView toggles it, and it is saved as "openMap" on
     * relaunch.
     */
    var currentStatus = false

    var currentTabStatus = Variables.outForDelivery

    private val zoomLevel = 12.0f

    var worldPolyline: Polyline? = null

    
    /**
     * Last known camera zoom. It starts at 15, is overwritten from lastMapZoom in onMapReady and
     * by camera idle events, and is compared with CLUSTER_ZOOM_THRESHOLD to choose between cluster
     * and detail mode.
     */
    var currentMapZoom = 15.0f

    /**
     * Main-thread handler for scrollRunnable. onDestroy removes every message on it.
     */
    val scrollHandler = Handler(Looper.getMainLooper())

    private val countdownUpdateHandler = Handler(Looper.getMainLooper())

    private var countdownUpdateRunnable: Runnable? = null

    // 回退时间限制（毫秒）
    val undoTimeLimit = com.lib.core.entity.Variables.undoTimeLimitMs


    /**
     * Keyed "seq_resId_type_selected", so each combination is drawn only once. For example,
     * "7_<resId>_DELIVERED_true" is the selected icon for sequence 7. Bitmaps are recycled in
     * onDestroy.
     */
    private val markerIconCache = mutableMapOf<String, Bitmap>()

    /**
     * Groups of two or more markers sharing a groupId. updateMarkerList removes their map markers
     * and rebuilds the groups on every redraw.
     */
    val clusterList = mutableListOf<MarkerCluster>()

    /**
     * Keyed by the count text, so every count of 100 or more shares one "..." icon.
     */
    private val clusterIconCache = mutableMapOf<String, Bitmap>()

    /**
     * True after showClusterMode and false after showDetailMode. Both methods use it to skip work
     * when the map already shows their mode.
     */
    var isClusterMode = false

    /**
     * A zoom at or below 18 shows clusters and a zoom above 18 shows single markers. For example,
     * 17.5 gives clusters and 18.2 gives detail. A cluster tap zooms to 19 so that the detail view
     * is reached.
     */
    private val CLUSTER_ZOOM_THRESHOLD = 18.0f // 地图缩放超过此级别时切换为详情模式

    /**
     * Set in onMapReady. Marker drawing, polyline drawing and display mode changes are skipped
     * until it is true.
     */
    var isMapReady = false

    /**
     * Debounce for display mode switches after zoom changes. A new crossing cancels the pending
     * runnable before posting another one 300 ms later.
     */
    private val zoomChangeHandler = Handler(Looper.getMainLooper())

    private var zoomChangeRunnable: Runnable? = null

    /**
     * When true, initView ends by calling openMapView, which shows the map right away.
     */
    private val openMap: Boolean? by bindExtra("openMap")

    /**
     * Treated as absent when it is null, -1, or not less than the size of totalChildList.
     */
    private val lastMapPosition: Int? by bindExtra("lastMapPosition")

    /**
     * Used only when it lies in 0..2, mapping 0, 1 and 2 to out for delivery, failed attempt and
     * delivered.
     */
    private val lastTabPosition: Int? by bindExtra("lastTabPosition")

    /**
     * Posted once as UpdatePosition on the first successful tab restore.
     */
    private val lastListPosition: Int? by bindExtra("lastListPosition")

    /**
     * Initial map zoom. onMapReady falls back to 15 when it is missing.
     */
    private val lastMapZoom: Float? by bindExtra("lastMapZoom")

    /**
     * Index into totalChildList that updateMarkerList sets when it restores a position. It is
     * saved as lastMapPosition on relaunch.
     */
    var currentMapPosition = 0

    /**
     * Saved as lastListPosition when FinishStop relaunches the page.
     */
    var currentListPosition = 0

    /**
     * Sequence number to highlight on the next updateMarkerList. It is cleared when that sequence
     * is not found, or after highlightAfterScroll runs.
     */
    var pendingRestoreSequence: Int? = null

    // 当前tab状态变量，避免依赖ViewPager的currentItem
    private var currentTab = 0

    // 标志位，防止恢复tab位置时触发页面切换逻辑
    private var isRestoringTab = false

    /**
     * False until restoreTabPosition succeeds once. After that, onResume reads the tab from the
     * ViewPager instead of the launch extra, and the list position is not posted again.
     */
    private var launchStateRestored = false

    /**
     * Kept so that setTabs can remove the old listener before adding a new one. Without this,
     * every reload would stack another listener.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Runs before data loads. It applies the saved tab, publishes the current dispatch and route,
     * starts the location service, subscribes to bus events, and wires every button. When the
     * openMap extra asks for it, it ends by opening the map.
     */
    override fun initView() {
        core.mainPageInit(this)

        mViewModel.preTitle.set(resources.getString(R.string.txt_Deliveries))

        // 获取页面初始化参数
        val mapPos = lastMapPosition
        val tabPos = lastTabPosition
        val listPos = lastListPosition
        val mapZoom = lastMapZoom
        Log.i("jdoe", "initView,lastMapPosition:$mapPos,lastTabPosition:$tabPos,lastListPosition:$listPos,lastMapZoom:$mapZoom")
        // Example: a lastTabPosition of 1 selects the failed-attempt tab and status. A value of 3
        // or null leaves tab 0 and out for delivery.
        if (lastTabPosition != null && lastTabPosition in 0..2) {
            currentTab = lastTabPosition!!
            // 根据tab位置更新currentTabStatus
            currentTabStatus = when (currentTab) {
                0 -> Variables.outForDelivery
                1 -> Variables.failedAttempt
                2 -> Variables.delivered
                else -> Variables.outForDelivery
            }
        }
        // Stored in the shared Variables object before the location service is started.
        com.lib.core.entity.Variables.currentDispatchId = dispatchId
        com.lib.core.entity.Variables.currentRouteId = routeId
        com.lib.core.entity.Variables.currentRouteName = routeName
        // 启动位置服务
        startLocationService(this)
        Log.i("jdoe","DeliveriesActivity, Variables.currentDispatchId:${com.lib.core.entity.Variables.currentDispatchId},Variables.currentRouteId:${com.lib.core.entity.Variables.currentRouteId}")
        // Relaunches this same route with the current view, tab, positions and zoom as extras,
        // then finishes this instance. The new instance reads those extras in initView,
        // onMapReady, onResume and updateMarkerList.
        onRXEvent(FinishStop::class.java) {
            // 保存当前页面状态以便恢复
            Log.i("jdoe", "FinishStop event - Saving state: currentMapPosition=$currentMapPosition, currentMapZoom=$currentMapZoom")
            "/deliveries/page/deliveriesActivity".withParam(
                "dispatchId_key" to dispatchId,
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
            finish()
        }
        onRXEvent(ClearLocalFinish::class.java) {
            finish()
        }

        onRXEvent(UploadFilesMissingEvent::class.java, UploadFilesMissingLogger())
        // Shows or hides both upload indicators. When nothing is left to upload, the to-do list is
        // empty and auto upload is off, it also uploads the route log. A null total skips that
        // upload.
        onRXEvent(IsHasDataToUpLoadEvent::class.java) {
            mDataBinding.uploadRl.visibility = it.isHasDataToUpload.toVisibility()
            mDataBinding.uploadMapTV.visibility = it.isHasDataToUpload.toVisibility()
            // 没有待上传数据且待派送为空时，判断是否需要上传日志
            CoreLog.i("DeliveriesActivity","isHasDataToUpload:${it.isHasDataToUpload},toDoTrackingNums:${total?.toDoTrackingNums?.size}}")
            if (!it.isHasDataToUpload && total?.toDoTrackingNums?.isEmpty() == true && !isLogAutoUpload()){
                uploadLog()
            }
        }
        // Recomputes the batch scan buttons from the saved batch entity.
        onRXEvent(RefreshBatchScan::class.java) {
            batchScanBottomBtnControl()
        }
        mDataBinding.backIV.singleClick {
            finish()
        }

        mDataBinding.rlMsg.singleClick {
            //未读消息
            NotificationCenterOpener().invoke()
        }

        // The title is the bold page label, a line break, and the route name.
        val span = SpanUtil()
        mDataBinding.titleTv.text = span.append(resources.getString(R.string.txt_Deliveries))
            .setBold().appendLine().append(routeName)
            .create()


        // 设置搜索图标点击事件
        mDataBinding.ivSearch.singleClick {
            "/deliveriesSearch/page/TrackingIdDeliveriesSearchActivity".withParam(
                "dispatchId_key" to dispatchId,
                "parcelType" to parcelType
            ).open()
        }
        // The scan icon appears only when a cached dispatch exists for this id.
        if (deliveriesCache(dispatchId).isNotNull()){
            mDataBinding.ivScan.visible()
        }else{
            mDataBinding.ivScan.gone()
        }

        mDataBinding.ivScan.singleClick {
            ScanQrActivity2.launchFromScanGetSequence(this@DeliveriesActivity,dispatchId)
        }

        // 设置地图按钮点击事件
        mDataBinding.llMap.singleClick {
            openMapView()
        }

        // Uploads the route log first. If the cache still has to-do children, a confirmation
        // dialog runs EndRouteStepListener. With no cache, or no to-do children, it goes straight
        // to goEndRoute.
        mDataBinding.tvEndDelivery.singleClick{
            uploadLog()
            val cache = deliveriesCache(dispatchId)
            if (cache?.outForDeliveryChildren?.isNotEmpty() == true) {
                InfoDialog.show(this@DeliveriesActivity, resources.getString(R.string.txt_Alert),resources.getString(R.string.txt_end_router_tips), resources.getString(R.string.txt_go_back), resources.getString(R.string.txt_Confirm), EndRouteStepListener(this))
            }else{
                goEndRoute()
            }
        }
        
        // Does nothing until total is loaded. All tracking numbers are passed as a JSON string.
        mDataBinding.tvBatchScan.singleClick {
            val currentTotal = total ?: return@singleClick
            "/BatchScan/page/BatchScanActivity".withParam(
                "dispatchId_key" to dispatchId,
                "commercialAddress" to currentTotal.commercialAddress,
                "parcelCount" to parcelCount,
                "allTrackingNums" to Gson().toJson(currentTotal.allTrackingNums),

            ).open()
        }
        
        mDataBinding.tvParcelScan.singleClick {
            ScanQrActivity2.launchFromBatchScan(this,dispatchId,routeId ?: "")
        }
        
        // 列表滑动监听
        mDataBinding.llList.addOnScrollListener(ScrollCenterListener(this))
        
        // currentStatus starts false, so this toggle turns the map on and creates the map
        // fragment.
        if (openMap == true){
            openMapView()
        }
        // Container parcels use the batch scan buttons and cannot switch to the map.
        if (parcelType == "CONTAINER_PARCEL") {
            batchScanBottomBtnControl()
            mDataBinding.llMap.gone()
        }
    }


    /**
     * Reloads the batch entity saved for this dispatch and always hides end delivery. A non-empty
     * dropoffLocation shows parcel scan; otherwise batch scan is shown.
     */
    private fun batchScanBottomBtnControl(){
        batchScanEntity = getBatchScanEntityByDispatchId(dispatchId)
        Log.i("jdoe","batchScanBottomBtnControl,batchScanEntity:${Gson().toJson(batchScanEntity)}")
        mDataBinding.tvEndDelivery.gone()
        if (batchScanEntity != null && batchScanEntity!!.dropoffLocation.isNotEmpty()) {
            mDataBinding.tvParcelScan.visible()
            mDataBinding.tvBatchScan.gone()
        }else{
            mDataBinding.tvParcelScan.gone()
            mDataBinding.tvBatchScan.visible()
        }
    }

    private fun updateBatchScanBottomBtn() {
        if (batchScanEntity != null) {
            // 还有待派送时显示扫描按钮，否则显示结束派送按钮
            if (todo > 0) {
                mDataBinding.tvParcelScan.visible()
                mDataBinding.tvBatchScan.gone()
                mDataBinding.tvEndDelivery.gone()
            } else {
                mDataBinding.tvEndDelivery.visible()
                mDataBinding.tvParcelScan.gone()
                mDataBinding.tvBatchScan.gone()
            }
        }
    }

    // 保存滚动定时任务引用，便于防抖
    var scrollRunnable: Runnable? = null

    // 根据LinearLayoutManager查找距离列表中心最近的item位置
    fun findCenterItemPosition(layoutManager: LinearLayoutManager, firstVisible: Int, lastVisible: Int): Int {
        // Returns NO_POSITION when nothing is visible. Otherwise it returns the visible child
        // whose horizontal centre lies closest to the list's centre. For example, with a width of
        // 1000 the centre is 500, and a child at left 300 with width 400 is centred at 500 and
        // wins. Positions without a laid-out view are skipped, and ties keep the earlier position.
        if (firstVisible == -1 || lastVisible == -1) return RecyclerView.NO_POSITION
        val rvWidth = mDataBinding.llList.width
        val centerX = rvWidth / 2f
        var minDistance = Float.MAX_VALUE
        var centerPosition = firstVisible
        for (i in firstVisible..lastVisible) {
            val child = layoutManager.findViewByPosition(i) ?: continue
            val childCenterX = child.left + child.width / 2f
            val distance = Math.abs(childCenterX - centerX)
            if (distance < minDistance) {
                minDistance = distance
                centerPosition = i
            }
        }
        return centerPosition
    }


    /**
     * Runs once the fragment created in openMapView is ready. isMapReady is set before anything is
     * drawn. Without either location permission, the method stops after clearing the map, so this
     * call sets up no listeners, polyline or markers. Otherwise it starts location updates, places
     * the camera, draws the polyline and markers collected so far, and applies the display mode.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        isMapReady = true
        map.setBuildingsEnabled(true)
        Log.i("jdoe", "onMapReady")
        // Removes anything already drawn on this map object before the markers are added again.
        googleMap?.clear()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.i("jdoe", "checkSelfPermission failed")
            return
        }
        googleMap?.setMyLocationEnabled(true)
        googleMap?.uiSettings?.setMyLocationButtonEnabled(true)
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)


        googleMap?.uiSettings?.apply {
            setZoomControlsEnabled(true)
            setCompassEnabled(true)
            setRotateGesturesEnabled(true)
            setScrollGesturesEnabled(true)
        }

        // 延迟设置地图相机监听
        Handler(Looper.getMainLooper()).postDelayed(DeliveriesTaskRunnable(this, 1), 1000)

        // DeliveriesActivityCallbacks is the object given to all three map listeners set in this
        // class: the location button, marker clicks and camera idle.
        googleMap?.setOnMyLocationButtonClickListener(DeliveriesActivityCallbacks(this))

        // Stored so that onDestroy can remove these updates.
        val locationCallback = LocationLogCallback()
        locationLogCallback = locationCallback

        val client = fusedLocationClient
        if (client != null && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Asks for high-accuracy fixes every 1000 ms, but only after at least 1 m of movement.
            // Results arrive on the main looper.
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
                .setMinUpdateDistanceMeters(1.0f)
                .build()

            client.requestLocationUpdates(
                locationRequest,
                locationCallback,
                mainLooper
            )
            Log.i("jdoe", "Started location updates for bearing detection")
        }

        // 获取动态的地图缩放级别
        val dynamicZoom = lastMapZoom ?: 15.0f
        // Seeded before the markers are drawn, so updateMarkerDisplayMode chooses its mode from
        // the saved zoom. The camera starts over (0, 0) at this zoom until a marker highlight or
        // getCurrentLocation moves it.
        currentMapZoom = dynamicZoom
        Log.i("jdoe", "onMapReady - Setting initial zoom: $dynamicZoom, lastMapZoom: $lastMapZoom")

        googleMap?.animateCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(LatLng(0.0, 0.0), dynamicZoom, 0f, 0f)
            )
        )

        // Draws whatever cacheControl collected before the map existed. It also registers the
        // marker click listener and applies the display mode for the current zoom.
        updatePolyline()
        updateMarkerList(markerList)
        
        // 设置Marker点击事件
        setMarkerClickListener()
        updateMarkerDisplayMode()
    }

    /**
     * Order on each resume: settle currentTab, reload data, refresh the unread badge and upload
     * state, upload the route log when it is stale, then, in map mode only, schedule a restore of
     * the marker display mode.
     */
    override fun onResume() {
        super.onResume()

        // 恢复ViewPager的tab位置，优先使用lastTabPosition
        if (!launchStateRestored && lastTabPosition != null && lastTabPosition in 0..2) {
            // Before the first restore, the launch extra decides the tab. After that, the
            // ViewPager's own position is used.
            currentTab = lastTabPosition!!
            currentTabStatus = when (currentTab) {
                0 -> Variables.outForDelivery
                1 -> Variables.failedAttempt
                2 -> Variables.delivered
                else -> Variables.outForDelivery
            }
            Log.i("jdoe", "onResume: restored currentTab from lastTabPosition: $currentTab")
        } else {
            // 如果ViewPager已经初始化，从ViewPager获取当前位置
            val targetPosition = if (mDataBinding.contentVP.adapter != null) {
                // The adapter is null until setTabs runs, so the remembered currentTab is used
                // instead.
                mDataBinding.contentVP.currentItem
            } else {
                currentTab
            }
            if (targetPosition in 0..2 && targetPosition != currentTab) {
                currentTab = targetPosition
                Log.i("jdoe", "onResume: restored currentTab from ViewPager: $targetPosition")
            }
        }
        
        // 页面恢复时加载数据
        totalLoad(needRefresh == true)
        // Runs after totalLoad has started, so the badge, upload work and upload indicators
        // refresh on every resume, whether the data came from the cache or the network.
        getUnReadNum()
        backgroundUploadWork()
        UploadTrackTask.INSTANCE.initItems()
        updateCacheLoadView()
        //距离上次日志上传超过10分钟，则立即上传日志
        if ((System.currentTimeMillis() - getLastLogUploadTime()) > 10*60*1000L && !isLogAutoUpload()) {
            // Reached when more than 600,000 ms (ten minutes) have passed since the last
            // successful upload and auto upload is off.
            uploadLog()
        }
        // 地图模式下恢复marker显示模式
        if (isMapReady && currentStatus && markerList.isNotEmpty() && needRefresh != true) {
            // 延迟一小段时间，确保地图相机位置已经稳定
            Handler(Looper.getMainLooper()).postDelayed(DeliveriesTaskRunnable(this, 3), 800)
            // The delayed restore runs only when the map is showing with markers and no refresh
            // was requested. Otherwise the method falls through to the log line.
            return
        }
        Log.i("jdoe", "onResume: skipped restore display mode, isMapReady: $isMapReady, currentStatus: $currentStatus, markerList.size: ${markerList.size}, needRefresh: $needRefresh")
    }

    /** Restores the tab at safePosition once the ViewPager is set (posted by setTabs). */
    fun restoreTabPosition(safePosition: Int) {
        // A position outside the fragment list does nothing and leaves launchStateRestored false.
        // For example, 3 is ignored with three fragments. isRestoringTab is set around
        // setCurrentItem so that onPageSelected returns early; this method then sets the tab,
        // fragment and status itself.
        if (safePosition >= 0 && safePosition < fragments.size) {
            // 设置恢复标志，防止页面切换回调改动状态
            isRestoringTab = true
            mDataBinding.contentVP.setCurrentItem(safePosition, false)
            currentTab = safePosition
            currentFragment = fragments[safePosition]
            currentTabStatus = when(currentTab) {
                0 -> Variables.outForDelivery
                1 -> Variables.failedAttempt
                2 -> Variables.delivered
                else -> Variables.outForDelivery
            }
            
            // 清除恢复标志
            isRestoringTab = false
            Log.i("jdoe", "setTabs,restored tab position:$safePosition,lastTabPosition:$lastTabPosition,currentTab:$currentTab")
            // The list position is posted on the default bus only on the first successful restore.
            // Later tab rebuilds leave the list where it is.
            if (lastListPosition != null && !launchStateRestored) {
                RxBus.defaultBus.post(UpdatePosition(lastListPosition!!))
            }
            launchStateRestored = true
        }
    }

    /** Highlights the marker once scrollToPosition has run (posted by updateMarkerList). */
    fun highlightAfterScroll(highlightSequence: Int) {
        // Clearing the pending sequence makes the next updateMarkerList fall back to
        // lastMapPosition or the first parcel.
        updateMarkerWithPosition(highlightSequence)
        pendingRestoreSequence = null
    }

    /** Attached one second after onMapReady (see there). */
    fun attachCameraIdleListener() {
        googleMap?.setOnCameraIdleListener(DeliveriesActivityCallbacks(this))
    }

    /** Restores the marker display mode once the camera has settled (posted by onResume). */
    fun restoreDisplayModeOnResume() {
        // Falls back to currentMapZoom when the map has no camera. A zoom of 0 or less is treated
        // as unusable and changes nothing.
        val zoom = googleMap?.cameraPosition?.zoom ?: currentMapZoom
        if (zoom > 0.0f) {
            currentMapZoom = zoom
            updateMarkerDisplayMode()
            Log.i("jdoe", "onResume: restored display mode, zoom: $zoom, isClusterMode: $isClusterMode, clusterCount: ${clusterList.size}, needRefresh: $needRefresh")
        } else {
            Log.i("jdoe", "onResume: failed to get zoom, currentZoom: $zoom")
        }
    }

    /**
     * Uploads <data path>/route/<routeId>_<dispatchId>_android.txt, or a zip of it when zipping is
     * enabled. It does nothing when the text file is missing. retry(2) allows up to three
     * attempts, each error is shown as a toast, and a success records the time that onResume
     * compares with its ten-minute limit.
     */
    private fun uploadLog() {
        val file = File("${LogFileUtils.getDataPath()}/route/${routeId}_${dispatchId}_android.txt")
        val zipFile = File("${LogFileUtils.getDataPath()}/route/${routeId}_${dispatchId}_android.zip")
        Log.i("jdoe", "check file exists:${file.exists()},zipFile exists:${zipFile.exists()}")

        if (file.exists()){
            if (isEnableZip()){
                lifecycleScope.launch {
                    // The zip is written before the upload starts, because the upload reads
                    // zipFile.
                    ZipUtil.zip(file.absolutePath, zipFile.absolutePath)
                    val observable: Observable<NetResult<UploadFile>> =
                        Net.uploadLogFile(zipFile)
                            .retry(2)
                            .doOnError { error ->
                                error?.message.toast()
                            }

                    // Each success shows the server code and message, then stores the upload time.
                    observable.subscribeNext {
                        "code:${it.code},msg:${it.msg}".toast()
                        setLastLogUploadTime(System.currentTimeMillis())
                    }
                }
            }else{
                val observable: Observable<NetResult<UploadFile>> =
                    Net.uploadLogFile(file)
                        .retry(2)
                        .doOnError {
                            "code:${it.message}".toast()
                        }
                observable.subscribeNext {
                    "code:${it.code},msg:${it.msg}".toast()
                    setLastLogUploadTime(System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Checks connectivity first. Online with pending local uploads, it queues upload work and
     * shows a notice. Online with nothing pending, it opens the end route summary. Offline, it
     * shows a network notice.
     */
    fun goEndRoute() {
        NetUtils.isConnected {
            if (it) {
                if (checkLocalIsHasUploadData()){
                    UploadUtils.enqueueUploadWork()
                    InfoDialog.show(this@DeliveriesActivity, resources.getString(R.string.txt_Alert),resources.getString(R.string.tip_not_upload), "", resources.getString(R.string.txt_Ok), GoEndRouteFirstCallback())
                }else{
                    "/deliveries/page/EndRouteSummaryActivity".withParam(
                        "dispatchId_key" to dispatchId,
                        "route_id_key" to routeId
                    ).open()
                }
            } else {
                InfoDialog.show(this@DeliveriesActivity, resources.getString(R.string.txt_Alert),resources.getString(R.string.tip_network_not_good), "", resources.getString(R.string.txt_Ok), GoEndRouteSecondCallback())
            }
        }
    }

    /**
     * One parcel's map marker. marker stays null until updateMarkerList draws it, and the drawn
     * marker's tag is trackingNo. seq is both the label and the key for highlighting. type must be
     * non-null whenever an icon is built. Markers with the same groupId may be merged into a
     * cluster. As a data class, equality covers every field, and showClusterMode's contains relies
     * on that.
     */
    data class MyMarker(
        var marker: Marker?,
        var latLng: LatLng,
        var resId: Int,
        var seq: Int? = null,
        var type: String? = null,
        var trackingNo: String,
        var groupId: String? = null // 用于分组重叠Marker
    )

    /**
     * latLng is the average of the members' positions. The map marker's tag is the cluster itself,
     * which is how handleMarkerClick tells cluster taps from parcel taps.
     */
    data class MarkerCluster(
        val latLng: LatLng,
        val markers: List<MyMarker>,
        var clusterMarker: Marker? = null
    )
    
    /**
     * 生成集群Marker的Bitmap
     */
    private fun getClusterMarkerIcon(count: Int): Bitmap {
        /**
         * Counts from 0 to 99 are shown as numbers, and 100 or more as "...". For example, 150
         * shows "...".
         */
        val countText = if (count < 100) count.toString() else "..."
        val cacheKey = "cluster_${countText}"
        /**
         * The layout is inflated, measured and drawn only the first time each count text is
         * needed.
         */
        return clusterIconCache.getOrPut(cacheKey) {
            // 加载布局
            val layoutView = LayoutInflater.from(this).inflate(R.layout.layout_cluster_marker, null)
            val rootView = layoutView as ViewGroup
            val shapeTextView = rootView.findViewById<ShapeTextView>(R.id.tvCount)
            shapeTextView.text = countText

            // 先测量，获取准确尺寸（包括所有子View）
            val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // Unspecified specs let the layout take its natural size, which is needed before a
            // size can be laid out.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            rootView.measure(widthSpec, heightSpec)
            var measuredWidth = rootView.measuredWidth
            var measuredHeight = rootView.measuredHeight

            // 兜底：如果尺寸小于等于0，强制设置为默认宽高
            if (measuredWidth <= 0) measuredWidth = (resources.displayMetrics.density * 41.58f + 0.5f).toInt() // 默认dp转px
            // Fallback sizes are 41.58 dp and 56.1 dp, rounded to pixels. For example, at density
            // 2 they become 83 and 112 px.
            if (measuredHeight <= 0) measuredHeight = (resources.displayMetrics.density * 56.1f + 0.5f).toInt()

            // 再layout
            rootView.layout(0, 0, measuredWidth, measuredHeight)

            // BoundingBox：同时考虑根View和数量文字View的边界
            val contentLeft = shapeTextView.left
            val contentTop = shapeTextView.top
            val contentRight = shapeTextView.right
            val contentBottom = shapeTextView.bottom

            // 计算最小外接矩形
            val minX = Math.min(contentLeft, 0)
            val minY = Math.min(contentTop, 0)
            val maxX = Math.max(measuredWidth, contentRight)
            val maxY = Math.max(measuredHeight, contentBottom)
            // Grows the bitmap to cover a count view that extends past the root. For example, a
            // text left of -4 and right of 82 with a root width of 80 gives minX -4, maxX 82 and a
            // width of 86.
            val finalWidth = maxX - minX
            val finalHeight = maxY - minY

            // 创建Bitmap并主动翻译
            val bitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.translate(-minX.toFloat(), -minY.toFloat())

            // 再次layout，确保子View坐标系正确
            rootView.layout(-minX, -minY, -minX + measuredWidth, -minY + measuredHeight)
            rootView.draw(canvas)
            
            bitmap
        }
    }

    /**
     * Created on first use. updateMarkerList gives it a copy of totalChildList on every redraw.
     */
    private val orderAdapter: ZenviRel by lazy(OrderAdapterFactory(this))

    /**
     * Created once, one fragment per status in tab order: out for delivery, failed attempt, then
     * delivered. This is the same index mapping that currentTabStatus uses, and setTabs reuses
     * these same instances on every reload.
     */
    private val fragments by lazy {
        mutableListOf(
            "/deliveriesChild/page/deliveriesChildFragment".withParam(
                "status" to Variables.outForDelivery,
                "id" to dispatchId,
                "parcelType" to parcelType,
                "route_id_key" to routeId
            ).open(this) as Fragment,
            "/deliveriesChild/page/deliveriesChildFragment".withParam(
                "status" to Variables.failedAttempt,
                "id" to dispatchId,
                "parcelType" to parcelType,
                "route_id_key" to routeId
            ).open(this) as Fragment,
            "/deliveriesChild/page/deliveriesChildFragment".withParam(
                "status" to Variables.delivered,
                "id" to dispatchId,
                "parcelType" to parcelType,
                "route_id_key" to routeId
            ).open(this) as Fragment
        )
    }

    private var currentFragment: Fragment? = null

    // 设置Marker点击事件
    private fun setMarkerClickListener() {
        googleMap?.setOnMarkerClickListener(DeliveriesActivityCallbacks(this))
    }

    /**
     * A tap on a cluster while at or below zoom 18 zooms to 19 over the cluster and is consumed.
     * Otherwise every marker is redrawn, with the tapped tag selected. The list scrolls to the
     * tapped tracking number's index in totalChildList. Returning true stops the map's default tap
     * handling.
     */
    fun handleMarkerClick(marker: Marker): Boolean {
        Log.i("jdoe", "setOnMarkerClickListener,marker::${marker.tag}")
        // 集群marker在集群模式下点击时放大到详情级别
        if (marker.tag is MarkerCluster) {
            val cluster = marker.tag as MarkerCluster
            if (currentMapZoom <= CLUSTER_ZOOM_THRESHOLD) {
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.latLng, CLUSTER_ZOOM_THRESHOLD + 1.0f))
                return true
            }
        }
        var selectedPosition = 0
        markerList.forEach { myMarker ->
            if (myMarker.marker?.tag == marker.tag) {
                // indexOfFirst gives -1 for an unknown tracking number, which becomes position 0.
                selectedPosition = totalChildList.indexOfFirst { it.trackingNo == marker.tag }.coerceAtLeast(0)
            }
            val isSelected = myMarker.marker?.tag == marker.tag
            val cacheKey = "${myMarker.seq}_${myMarker.resId}_${myMarker.type}_$isSelected"
            val bitmap = markerIconCache.getOrPut(cacheKey) {
                getMarkerIcon(
                    myMarker.seq.toString(),
                    myMarker.resId,
                    myMarker.type!!,
                    isSelected
                )
            }
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
        mDataBinding.llList.scrollToPosition(selectedPosition)
        return true
    }

    /**
     * Stores the new zoom and switches mode only when the threshold is crossed. For example, going
     * from 17 to 19 posts the switch, while going from 15 to 17 does not. Each new crossing
     * cancels the pending switch, so only the last one within 300 ms runs.
     */
    fun handleCameraStopMove() {
        // 获取地图的实际缩放级别
        val zoom = googleMap?.cameraPosition?.zoom ?: currentMapZoom
        if (zoom != currentMapZoom) {
            Log.i("jdoe", "Camera zoom changed from $currentMapZoom to $zoom")
            val previousZoom = currentMapZoom
            currentMapZoom = zoom
            // 只有跨越集群阈值时才切换显示模式，并做防抖
            if ((previousZoom <= CLUSTER_ZOOM_THRESHOLD) != (zoom <= CLUSTER_ZOOM_THRESHOLD)) {
                zoomChangeRunnable?.let { zoomChangeHandler.removeCallbacks(it) }
                // The switch itself runs 300 ms after the last crossing.
                zoomChangeRunnable = DeliveriesTaskRunnable(this, 2)
                zoomChangeHandler.postDelayed(zoomChangeRunnable!!, 300)
            }
        }
    }

    /**
     * Asks for faster fixes, every 500 ms after at least 0.5 m of movement, through a separate
     * callback given the client. Returning false lets the map still perform its default move to
     * the user's location.
     */
    fun handleMyLocationButtonClick(): Boolean {
        Log.i("jdoe", "MyLocation button clicked")
        val client = fusedLocationClient
        if (client != null && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500L)
                .setMinUpdateDistanceMeters(0.5f)
                .build()
            val callback = ForceRefreshLocationCallback(client)
            client.requestLocationUpdates(locationRequest, callback, mainLooper)
        }
        return false
    }

    /**
     * Redraws every marker with its unselected icon, using the same cache keys as the selected
     * ones.
     */
    fun resetMarketToNormal() {
        // 将所有Marker恢复为非高亮图标
        markerList.forEachIndexed { _, myMarker ->
            val cacheKey = "${myMarker.seq}_${myMarker.resId}_${myMarker.type}_false"
            val bitmap = markerIconCache.getOrPut(cacheKey) {
                getMarkerIcon(
                    myMarker.seq.toString(),
                    myMarker.resId,
                    myMarker.type!!,
                    false
                )
            }
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        }
    }

    /**
     * 更新Marker显示模式（集群或详情）
     */
    fun updateMarkerDisplayMode() {
        // Does nothing before the map is ready or when there are no markers. If the groups were
        // cleared, they are rebuilt from markerList before the mode is chosen. For example, a zoom
        // of 15 gives cluster mode.
        if (!isMapReady || markerList.isEmpty()) {
            Log.i("jdoe", "updateMarkerDisplayMode: skipped, isMapReady: $isMapReady, markerList.size: ${markerList.size}")
            return
        }
        
        // 如果clusterList为空但markerList有数据，重新分组
        if (clusterList.isEmpty() && markerList.isNotEmpty()) {
            val newClusters = groupMarkersByLocation(markerList)
            clusterList.addAll(newClusters)
            Log.i("jdoe", "updateMarkerDisplayMode: regrouped markers, cluster count: ${clusterList.size}")
        }
        
        // 根据当前缩放级别决定显示模式
        if (currentMapZoom <= CLUSTER_ZOOM_THRESHOLD) {
            // 集群模式：显示集群，隐藏单个marker
            showClusterMode()
        } else {
            // 详情模式：显示单个marker，隐藏集群
            showDetailMode()
        }
    }
    
    /**
     * 显示集群模式：显示集群，隐藏集群内的单个marker
     */
    private fun showClusterMode() {
        // 检查当前状态是否已经是集群模式：集群不为空且所有集群marker都已创建并显示
        val allClustersVisible = clusterList.isNotEmpty() && clusterList.all { cluster ->
            cluster.clusterMarker?.isVisible == true
        }
        
        // The work is skipped only when the mode flag is already set and every cluster marker is
        // visible. An empty clusterList never counts as visible, so that case always runs.
        if (isClusterMode && allClustersVisible) {
            Log.i("jdoe", "showClusterMode: already in cluster mode with all markers visible, skipping")
            return
        }
        
        Log.i("jdoe", "Switching to cluster mode, cluster count: ${clusterList.size}, isClusterMode: $isClusterMode")
        // All clusters and markers are hidden first. Cluster markers are then created on first use
        // or shown again, so each cluster has at most one map marker.
        clusterList.forEach { cluster ->
            cluster.clusterMarker?.isVisible = false
        }
        isClusterMode = true

        // 先隐藏所有单个marker
        markerList.forEach { myMarker ->
            val marker = myMarker.marker ?: return@forEach
            marker.isVisible = false
        }

        // 显示集群
        var createdCount = 0
        var visibleCount = 0
        clusterList.forEach { cluster ->
            if (cluster.clusterMarker == null) {
                val clusterIcon = getClusterMarkerIcon(cluster.markers.size)
                val markerOptions = MarkerOptions()
                markerOptions.position(cluster.latLng)
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(clusterIcon))
                cluster.clusterMarker = googleMap?.addMarker(markerOptions)
                cluster.clusterMarker?.tag = cluster
                createdCount++
                Log.i("jdoe", "showClusterMode: created cluster marker for ${cluster.markers.size} markers at ${cluster.latLng}")
            } else {
                cluster.clusterMarker?.isVisible = true
                visibleCount++
            }
        }

        // 不属于任何集群的marker保持显示
        markerList.forEach { myMarker ->
            if (clusterList.none { cluster -> cluster.markers.contains(myMarker) }) {
                // Markers without a group, or alone in their group, belong to no cluster and so
                // stay visible at every zoom.
                myMarker.marker?.isVisible = true
            }
        }

        Log.i("jdoe", "showClusterMode: completed, created: $createdCount, shown: $visibleCount, total: ${clusterList.size}")
    }
    
    /**
     * 显示详情模式：显示单个marker，隐藏集群
     */
    private fun showDetailMode() {
        // 检查当前状态是否已经是详情模式
        // 验证：所有markerList中的marker都应该显示，且所有clusterList中的cluster都应该隐藏
        val allMarkersVisible = markerList.all { myMarker ->
            myMarker.marker?.isVisible == true
        }
        
        // A MyMarker that has not been drawn yet makes allMarkersVisible false, which forces a
        // full pass.
        val allClustersHidden = clusterList.all { cluster ->
            cluster.clusterMarker == null || cluster.clusterMarker?.isVisible == false
        }
        
        if (!isClusterMode && allMarkersVisible && allClustersHidden) {
            Log.i("jdoe", "showDetailMode: already in detail mode, skipping")
            return
        }
        
        Log.i("jdoe", "Switching to detail mode, isClusterMode: $isClusterMode")
        isClusterMode = false
        
        // 隐藏所有集群
        clusterList.forEach { cluster ->
            cluster.clusterMarker?.isVisible = false
        }
        
        // 显示所有单个marker
        markerList.forEach { myMarker ->
            myMarker.marker?.isVisible = true
        }
        
        val visibleMarkerCount = markerList.count { it.marker?.isVisible == true }
        val hiddenClusterCount = clusterList.count { it.clusterMarker?.isVisible == false }
        Log.i("jdoe", "showDetailMode: completed, visible markers: $visibleMarkerCount, hidden clusters: $hiddenClusterCount")
    }

    /**
     * While a cache exists and local uploads are still pending, only the cached dispatch is used
     * and no request is made. Otherwise the loading state shows and TotalLoadNetworkCallback
     * receives the connectivity result.
     */
    private fun totalLoad(isRefresh: Boolean = false) {
        // 如果有缓存且有上传数据，使用缓存数据，不调用网络请求
        if (deliveriesCache(dispatchId).isNotNull() && checkLocalIsHasUploadData()) {
            cacheControl()
            return
        }
        
        // 否则调用网络请求
        mDataBinding.stateSf.showLoading()
        NetUtils.isConnected(TotalLoadNetworkCallback(this))
    }

    /**
     * Example titles: 3 to-do, 5 delivered and 2 failed give "(3/10)", "(2/10)" and "(5/10)". The
     * delivered tab gets a red dot when any delivered child has badPod true. totalChildList is
     * rebuilt from scratch, but markerList is only updated in place by tracking number. The final
     * call feeds the adapter and redraws the map.
     */
    fun cacheControl() {
        if (deliveriesCache(dispatchId).isNotNull()) {
            Log.i("jdoe","did cache")
            val entity = deliveriesCache(dispatchId)
            entity?.apply {
                todo = outForDeliveryChildren?.size ?: 0
                val delivered = deliveredChildren?.size ?: 0
                val failed = failedAttemptChildren?.size ?: 0
                tabs = mutableListOf(
                    "${resources.getString(R.string.txt_todo)}\n(${todo}/${(todo + delivered + failed)})",
                    "${resources.getString(R.string.txt_Undeliverable)}\n(${failed}/${(todo + delivered + failed)})",
                    "${resources.getString(R.string.txt_Successful)}\n(${delivered}/${(todo + delivered + failed)})"
                )
                if (!entity.deliveredChildren.isNull() && entity.deliveredChildren!!.isNotEmpty()) {
                    setTabs(tabs!!.toList(), entity.deliveredChildren!!.any { it.badPod == true })
                } else {
                    setTabs(tabs!!.toList(), false)
                }
                totalChildList.clear()
                updateMarkerList(outForDeliveryChildren, R.drawable.map_todo_icon, "OUT_FOR_DELIVERY")
                if (!saveHideDeliveredPackagesIsTrue()) {
                    updateMarkerList(failedAttemptChildren, R.drawable.map_undeliverable_icon, "FAILED_ATTEMPT")
                    updateMarkerList(deliveredChildren, R.drawable.ic_location, "DELIVERED")
                }
                updateMarkerList(markerList)
            }
        }
    }

    // 生成带序号文字的Marker图标
    private fun getMarkerIcon(text: String, drawableId: Int, status: String, isSelected: Boolean = false): Bitmap {
        // 使用Canvas绘制Marker图标
        val paint = Paint().apply {
            color = Color.WHITE
            textSize = 25f // 设置文字大小
            textAlign = Paint.Align.CENTER
        }
        
        // 计算文字尺寸
        val textWidth = paint.measureText(text)
        val textHeight = paint.descent() - paint.ascent()
        
        // 获取原始drawable并设置合适的尺寸
        val originalDrawable = resources.getDrawable(drawableId, null)
        
        // 选中状态使用2倍大小，普通状态使用1.5倍大小
        val baseWidth = if (isSelected) {
            // Selected icons are twice the drawable's intrinsic size, and others 1.5 times. For
            // example, a 40×50 drawable becomes 80×100 when selected and 60×75 otherwise.
            originalDrawable.intrinsicWidth * 2
        } else {
            (originalDrawable.intrinsicWidth * 1.5).toInt()
        }
        
        val baseHeight = if (isSelected) {
            originalDrawable.intrinsicHeight * 2
        } else {
            (originalDrawable.intrinsicHeight * 1.5).toInt()
        }
        
        // 创建bitmap，确保有足够空间显示图标和文字
        val padding = 5 // 添加5像素的内边距
        // Width is the larger of the text and icon widths plus 5 px. Height adds the text line
        // height and 5 px below the icon. For example, a 60×75 icon with a 30 px line gives a
        // height of 110.
        val width = Math.max(textWidth, baseWidth.toFloat()).toInt() + padding
        val height = baseHeight + textHeight.toInt() + padding
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        
        // 绘制图标，水平居中
        val iconLeft = (width - baseWidth) / 2
        val iconTop = 0
        val iconRight = iconLeft + baseWidth
        val iconBottom = iconTop + baseHeight
        
        originalDrawable.setBounds(iconLeft, iconTop, iconRight, iconBottom)
        originalDrawable.draw(canvas)
        
        // 绘制统一样式的文字，居中显示
        val textX = width / 2f
        // The label's baseline sits 50 px above the icon's bottom, or 66 px when selected, so the
        // number is drawn over the icon. For example, a height of 75 puts the baseline at 25.
        val textY = baseHeight.toFloat() - if (isSelected) 66f else 50f // 文字位置相对于图标高度
        canvas.drawText(text, textX, textY, paint)
        
        return bitmap
    }
    

    
    /**
     * 根据位置分组标记
     */
    private fun groupMarkersByLocation(markers: List<MyMarker>): List<MarkerCluster> {
        // 按groupId分组，同组的markers位置重叠
        val groups = markers
            .filter { it.groupId != null }
            .groupBy { it.groupId }
            .values
            .filter { it.size > 1 } // 只处理有多个marker的分组
        
        // Only groups with a non-null groupId and at least two markers become clusters. The centre
        // is the mean latitude and longitude; for example, (1.0, 2.0) and (1.2, 2.2) give (1.1,
        // 2.1).
        return groups.map { groupMarkers ->
            val centerLat = groupMarkers.map { it.latLng.latitude }.average()
            val centerLng = groupMarkers.map { it.latLng.longitude }.average()
            MarkerCluster(LatLng(centerLat, centerLng), groupMarkers)
        }
    }

    /**
     * Stamps the dispatch, route and status onto each entity and appends it to totalChildList. A
     * MyMarker with the same tracking number gets the new icon, type and group, keeping its seq
     * and position. A new tracking number is added with no map marker yet. For example, a parcel
     * moving from to-do to delivered keeps its entry but switches to ic_location. A null list adds
     * nothing.
     */
    fun updateMarkerList(
        childList: List<DeliveriesChildEntity>?,
        resId: Int,
        type: String,
        groupId: String? = null
    ) {
        childList?.forEach { entity ->
            entity.dispatchId = dispatchId
            entity.routeId = routeId
            entity.status = type
            totalChildList.add(entity)
            if (markerList.isNotEmpty()) {
                // 已存在相同trackingNo的marker时只更新其图标类型和分组
                var existingMarker: MyMarker? = null
                for (myMarker in markerList) {
                    if (myMarker.trackingNo == entity.trackingNo) {
                        myMarker.resId = resId
                        myMarker.type = type
                        myMarker.groupId = groupId
                        existingMarker = myMarker
                    }
                }
                if (existingMarker.isNull()) {
                    markerList.add(
                        MyMarker(null, LatLng(entity.lat, entity.lng), resId, entity.sequence, type, entity.trackingNo, groupId)
                    )
                }
            } else {
                markerList.add(
                    MyMarker(null, LatLng(entity.lat, entity.lng), resId, entity.sequence, type, entity.trackingNo, groupId)
                )
            }
        }
    }

    /**
     * Always refreshes the list adapter. Once the map is ready, it picks the parcel to highlight,
     * replaces every map marker and the clusters, applies the display mode, then highlights the
     * chosen parcel. Without markers, it centres on the device instead.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateMarkerList(
        list: List<MyMarker>
    ) {
        orderAdapter.apply {
            updateData(totalChildList.toList())
            notifyDataSetChanged()
        }
        Log.i("jdoe", "updateMarkerList  list:${list.size},isMapReady:$isMapReady,lastMapPosition:$lastMapPosition,currentMapPosition:$currentMapPosition,currentMapZoom:$currentMapZoom,pendingRestoreSequence:$pendingRestoreSequence")
        // Before the map is ready, only the list changes. onMapReady calls this again to draw the
        // markers.
        if (isMapReady) {
            if (list.isNotEmpty()) {
                // 根据参数确定目标位置和需要高亮的sequence
                var targetPosition: Int
                val highlightSequence: Int
                
                // Target order: the pending sequence, then a usable lastMapPosition, then index 0.
                // For example, lastMapPosition 4 with 10 parcels highlights the sequence at index
                // 4, while 12 with 10 parcels uses index 0.
                if (pendingRestoreSequence != null) {
                    // 使用pendingRestoreSequence找到目标位置
                    targetPosition = totalChildList.indexOfFirst { 
                        it.sequence == pendingRestoreSequence 
                    }
                    if (targetPosition >= 0 && targetPosition < totalChildList.size) {
                        highlightSequence = pendingRestoreSequence!!
                        currentMapPosition = targetPosition
                        Log.i("jdoe", "Using pendingRestoreSequence: $pendingRestoreSequence, position: $targetPosition")
                    } else {
                        // 如果找不到对应的sequence，使用默认位置
                        targetPosition = if (lastMapPosition != null && lastMapPosition != -1 && lastMapPosition!! < totalChildList.size) {
                            lastMapPosition!!
                        } else {
                            0
                        }
                        highlightSequence = totalChildList[targetPosition].sequence
                        if (lastMapPosition != null && lastMapPosition != -1 && lastMapPosition!! < totalChildList.size) {
                            currentMapPosition = lastMapPosition!!
                        }
                        // 清除pending标志
                        pendingRestoreSequence = null
                    }
                } else if (lastMapPosition != null && lastMapPosition != -1 && lastMapPosition!! < totalChildList.size) {
                    // 有效的lastMapPosition：使用指定的位置
                    targetPosition = lastMapPosition!!
                    highlightSequence = totalChildList[targetPosition].sequence
                    currentMapPosition = lastMapPosition!!
                } else {
                    // 默认情况：从第一个开始
                    highlightSequence = totalChildList[0].sequence
                    targetPosition = 0
                }

                // 先清理旧的集群marker（从地图上移除）
                clusterList.forEach { cluster ->
                    cluster.clusterMarker?.remove()
                }
                // The old cluster markers leave the map before the groups are rebuilt from the new
                // markers.
                clusterList.clear()
                
                // 获取唯一的坐标管理器，用于处理重复的坐标
                val markerManager = MarkerManager()

                // 创建所有marker
                list.forEach { myMarker ->
                    // 检查是否是高亮marker（使用sequence匹配）
                    val isHighlighted = myMarker.seq != null && highlightSequence == myMarker.seq
                    val cacheKey = "${myMarker.seq}_${myMarker.resId}_${myMarker.type}_$isHighlighted"
                    val bitmap = markerIconCache.getOrPut(cacheKey) {
                        getMarkerIcon(
                            myMarker.seq.toString(),
                            myMarker.resId,
                            myMarker.type!!,
                            isHighlighted
                        )
                    }
                    // The previous map marker is removed first, so each MyMarker has exactly one
                    // marker on the map.
                    myMarker.marker?.remove()
                    val markerOptions = MarkerOptions()
                    // A fresh MarkerManager is made for each redraw and supplies the drawn
                    // position. myMarker.latLng itself is left unchanged, and it is what clusters
                    // and camera moves use.
                    markerOptions.position(markerManager.uniqueCoordinateFor(myMarker.latLng))
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    val marker = googleMap?.addMarker(markerOptions)
                    // The tag is the tracking number, which handleMarkerClick matches against
                    // totalChildList.
                    marker?.tag = myMarker.trackingNo
                    myMarker.marker = marker
                }

                // 完成后重新分组
                val newClusters = groupMarkersByLocation(list)
                clusterList.addAll(newClusters)
                
                // A zoom of 0 or less is replaced by the map's camera zoom when that is positive.
                if (currentMapZoom <= 0.0f) {
                    // 如果zoom为0或负数，尝试从地图获取
                    val mapZoom = googleMap?.cameraPosition?.zoom
                    if (mapZoom != null && mapZoom > 0.0f) {
                        currentMapZoom = mapZoom
                        Log.i("jdoe", "updateMarkerList: updated zoom from map: $mapZoom")
                    }
                }
                
                // markerList和clusterList更新后，根据currentMapZoom设置显示模式
                updateMarkerDisplayMode()
                Log.i("jdoe", "updateMarkerList: updated display mode, zoom: $currentMapZoom, isClusterMode: $isClusterMode, clusterCount: ${clusterList.size}")

                // 没有pendingRestoreSequence且lastMapPosition无效时，直接高亮第一个sequence的marker
                if (pendingRestoreSequence == null) {
                    // With nothing pending and no usable lastMapPosition, the first parcel is
                    // highlighted at once and the list is not scrolled. This also happens when a
                    // pending sequence was not found earlier in this call.
                    if (lastMapPosition == null) {
                        updateMarkerWithPosition(totalChildList[0].sequence)
                        return
                    } else if (lastMapPosition == -1) {
                        updateMarkerWithPosition(totalChildList[0].sequence)
                        return
                    } else if (lastMapPosition!! >= totalChildList.size) {
                        updateMarkerWithPosition(totalChildList[0].sequence)
                        return
                    }
                }

                Log.i("jdoe","scrollToPosition:$targetPosition,totalChildList.size:${totalChildList.size},highlightSequence:$highlightSequence")
                // Highlighting is posted after the scroll. highlightAfterScroll then clears
                // pendingRestoreSequence.
                mDataBinding.llList.scrollToPosition(targetPosition)
                // 等待scrollToPosition完成后再高亮
                mDataBinding.llList.post(DeliveriesActivityRunnable(this, highlightSequence))
            } else {
                // No markers: the camera moves to the device's last known location instead.
                getCurrentLocation()
            }

        }
    }

    /**
     * Needs the client and one of the two location permissions. A null last location leaves the
     * camera unchanged. Otherwise the camera animates there at currentMapZoom.
     */
    private fun getCurrentLocation() {
        val client = fusedLocationClient
        if (client != null) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // 读取最近一次的定位
            val task = client.lastLocation
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location: Location? ->
                if (location != null) {
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, currentMapZoom))
                }
            }
            task.addOnFailureListener(EndRouteSummaryInjector(0))
        }
    }

    /**
     * Rebuilds the pager with the same fragments, then replaces all tabs with custom views
     * carrying the given titles. It swaps in a fresh page listener and posts the tab restore,
     * which waits until the pager has been laid out.
     */
    fun setTabs(tabs: List<String>, badPod: Boolean) {
        // 设置ViewPager的Fragment
        mDataBinding.contentVP.setFragments(
            fragments,
            false,
            tabs.toMutableList()
        )
        
        // 设置TabLayout与ViewPager的联动
        mDataBinding.tabs.setupWithViewPager(mDataBinding.contentVP)
        
        // 清理现有的tab
        mDataBinding.tabs.removeAllTabs()
        
        // 这里需要TabLayout具有自定义view的tab
        tabs.forEach { tabText ->
            val tab = mDataBinding.tabs.newTab().setCustomView(R.layout.tab_with_dot)
            tab.customView?.findViewById<TextView>(R.id.tab_title)?.text = tabText
            // Only the third tab, the delivered one, shows the red dot, and only when badPod is
            // true.
            if (tabs.indexOf(tabText) == 2) {
                tab.customView?.findViewById<View>(R.id.red_dot)?.visibility = badPod.toVisibility()
            }
            mDataBinding.tabs.addTab(tab)
        }
        mDataBinding.endDelivery.visible()

        // currentTab (taken from lastTabPosition at launch) is used, and anything outside the fragment range
        // falls back to 0. For example, a stored 5 with three fragments restores tab 0.
        val targetPosition = currentTab
        val safePosition = if (targetPosition >= 0 && targetPosition < fragments.size) {
            targetPosition
        } else {
            0
        }
        
        // The old listener is removed first, so each page change updates the state once.
        pageChangeListener?.let { mDataBinding.contentVP.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Maps the selected page to currentTab, currentFragment and the matching status.
            // Restores are skipped because restoreTabPosition sets these itself.
            override fun onPageSelected(position: Int) {
                // 恢复tab位置时不处理
                if (isRestoringTab) {
                    return
                }
                currentTab = position
                currentFragment = fragments[position]
                currentTabStatus = when(currentTab){
                    0 -> Variables.outForDelivery
                    1 -> Variables.failedAttempt
                    2 -> Variables.delivered
                    else -> Variables.outForDelivery
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        mDataBinding.contentVP.addOnPageChangeListener(pageChangeListener!!)
        
        // 恢复选中的tab，使用post确保ViewPager已经设置完成
        mDataBinding.contentVP.post(DeliveriesActivityRunnable(safePosition, this))
        updateBatchScanBottomBtn()
    }

    /**
     * Called from both onMapReady and routeWaypoints, so the line is drawn by whichever of the map
     * and the points is ready last. The drawing is handed to UpdatePolylineFunction through
     * ktxRunOnIO.
     */
    private fun updatePolyline() {
        Log.i("jdoe", "updatePolyline  llLis:${llLis.size}")
        if (isMapReady && llLis.isNotEmpty()) {
            ktxRunOnIO { UpdatePolylineFunction(this) }
        }
    }



    /**
     * Each call flips between list and map. The first switch to the map loads the waypoints and
     * creates the map fragment, whose getMapAsync leads to onMapReady. Later switches only change
     * visibility and reuse that fragment.
     */
    private fun openMapView() {
        currentStatus = !currentStatus
        listMapStatus()
        mDataBinding.mapRL.visibility = currentStatus.toVisibility()
        mDataBinding.stateSf.visibility = currentStatus.toVisibilityReverse()
        if (currentStatus && mapFragment == null){
            routeWaypoints()
            val fragment = SupportMapFragment()
            mapFragment = fragment
            supportFragmentManager.beginTransaction()
                .replace(R.id.map, fragment)
                .show(fragment)
                .commit()
            fragment.getMapAsync(this)
        }
    }

    /**
     * Cached route points are used when present. Otherwise they are fetched, saved to the cache
     * with the route name from total, and then drawn.
     */
    private fun routeWaypoints() {
        val cache = deliveriesCache(dispatchId)
        if (cache.isNotNull() && cache != null && !cache.linePoint.isNullOrEmpty()) {
            cache.linePoint?.forEach {
                llLis.add(LatLng(it.lat, it.lng))
            }
            updatePolyline()
            return
        }
        DeliveriesNet.routeWaypoints(dispatchId.toInt()).toastOnError().subscribeNext { result ->
            val list = result.data
            if (list != null) {
                val localCacheDeliveriesEntity = LocalCacheDeliveriesEntity(dispatchId, total?.routeName, linePoint = list.toMutableList())
                deliveriesSaveToCache(localCacheDeliveriesEntity)
                list.forEach {
                    llLis.add(LatLng(it.lat, it.lng))
                }
                updatePolyline()
            }
        }
    }


    /**
     * The icon shows the mode the button switches to. The tracking event name records the
     * direction of the switch.
     */
    private fun listMapStatus() {
        mDataBinding.mapIV.setImageResource(
            if (currentStatus) R.drawable.delivery_list_icon else R.drawable.delivery_map_icon
        )
        trackInfoEvent("${if (currentStatus) "list_to_map_click" else "map_to_list_click"}","LIST", routeId,routeName,"${if (currentStatus) "点击地图按钮" else "点击列表按钮"}")
    }

    /**
     * Stops the location updates from onMapReady, drops pending scroll and zoom tasks, removes
     * cluster markers, and recycles both icon caches.
     */
    override fun onDestroy() {
        super.onDestroy()
        locationLogCallback?.let { fusedLocationClient?.removeLocationUpdates(it) }
        scrollRunnable?.let { scrollHandler.removeCallbacks(it) }
        scrollHandler.removeCallbacksAndMessages(null)
        
        // 清理防抖机制
        zoomChangeRunnable?.let { zoomChangeHandler.removeCallbacks(it) }
        zoomChangeHandler.removeCallbacksAndMessages(null)
        
        clusterList.forEach { it.clusterMarker?.remove() }
        clusterList.clear()

        // 清理单个Marker图标缓存
        markerIconCache.values.forEach { bitmap ->
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        markerIconCache.clear()
        // 清理集群图标缓存
        clusterIconCache.values.forEach { bitmap ->
            if (!bitmap.isRecycled) bitmap.recycle()
        }
        clusterIconCache.clear()
    }

    /**
     * The badge is hidden at 0 and capped at "99+". For example, a count of 150 shows "99+".
     */
    private fun getUnReadNum() {
        Net.unreadCount().subscribeNext {
            it.data?.apply {
                Log.i("jdoe","getUnReadNum::$count")
                mDataBinding.unReadNum.visibility = (count > 0).toVisibility()
                mDataBinding.unReadNum.text = if (count > 99)"99+" else "$count"
            }
        }
    }

    /**
     * Drives the same two indicators as IsHasDataToUpLoadEvent, using the local upload check.
     */
    private fun updateCacheLoadView(){
        val isHasUpload = checkLocalIsHasUploadData()
        CoreLog.i("DeliveriesActivity","updateCacheLoadView,isHasUpload:$isHasUpload")
        mDataBinding.uploadRl.visibility = isHasUpload.toVisibility()
        mDataBinding.uploadMapTV.visibility = isHasUpload.toVisibility()
    }

    /**
     * Redraws every marker and selects those whose seq equals the given sequence; a null seq is
     * never selected. For each selected marker, the camera jumps without animation to its stored
     * position at currentMapZoom, so if several markers share the sequence, the last one wins.
     */
    fun updateMarkerWithPosition(sequence: Int) {
        // 重新生成所有Marker的bitmap
        markerList.forEachIndexed { index, myMarker ->
            // 安全地比较sequence，处理可能的null值
            val isSelected = myMarker.seq != null && (sequence == myMarker.seq)
            val cacheKey = "${myMarker.seq}_${myMarker.resId}_${myMarker.type}_$isSelected"
            val bitmap = markerIconCache.getOrPut(cacheKey) {
                getMarkerIcon(
                    myMarker.seq.toString(),
                    myMarker.resId,
                    myMarker.type!!,
                    isSelected
                )
            }
            
            // 更新Marker图标
            myMarker.marker?.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
            
            // 如果是选中状态，将地图视图移动到该marker的位置
            if (isSelected) {
                val zoomLevel = currentMapZoom
                Log.i("jdoe", "updateMarkerWithPosition - Moving to marker $sequence with zoom: $zoomLevel (using currentMapZoom for highlighted marker)")

                googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(myMarker.latLng, zoomLevel))
            }
        }
    }
}
