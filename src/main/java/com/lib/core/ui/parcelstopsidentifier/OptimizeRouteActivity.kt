/*
 * Lets a user pick a start and an optional end point for a route, submit a route optimization
 * request, poll its status and confirm the result, while the route's parcels are drawn as numbered
 * markers on a Google map. initView wires the inputs and asks for location permission. Once the
 * map is ready, onMapReady sets up location, reads the current optimization status and passes it
 * to controlOptimize, which sets the usable controls for each status and may trigger getData. The
 * three getData paths merge server parcels into markerList by tracking number, apply optimized
 * sequence numbers when the status is TBC, and redraw through updateMapMarkers.
 * startAddress/startLatLng and endAddress/endLatLng hold the chosen points, and
 * isProgrammaticInput must be set around any setText that should keep their coordinates.
 */
package com.lib.core.ui.parcelstopsidentifier

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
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
import com.google.android.gms.tasks.TaskExecutors
import com.lib.core.R
import com.lib.core.core
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.databinding.ActivityOptimizeRouteBinding
import com.lib.core.extensions.Granted
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.enableGps
import com.lib.core.extensions.errorTips
import com.lib.core.extensions.isGpsEnabled
import com.lib.core.extensions.requestPermissionsWithCallback
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.entity.Variables as LocationVariables
import com.lib.core.net.entity.OptimizeEntity
import com.lib.core.net.entity.OptimizeItem
import com.lib.core.net.pickup.PickupNet
import com.lib.core.net.pickup.pickup_new
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.PermissionUtils
import com.lib.core.utils.SimpleHUD
import com.lib.core.utils.SpanUtil
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibilityReverse
import com.lib.widget.extensions.visible
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

/**
 * 路线优化页面
 */
@Route(path = "/OptimizeRouteActivity/page/OptimizeRouteActivityActivity")
@RequiresApi(Build.VERSION_CODES.Q)
class OptimizeRouteActivity : MVVMActivity<ActivityOptimizeRouteBinding, BaseViewModel>(), OnMapReadyCallback {
    /**
     * Set only in onMapReady; until then marker drawing, camera moves and listeners are skipped
     * through the null-safe calls.
     */
    var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null

    /**
     * Created in onMapReady, so moveToCurrentLocation and startLocationUpdates do nothing before
     * the map is ready.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Set in onMapReady before the permission check, so onResume can still call
     * startLocationUpdates after map setup returned early; that call then stops at its own
     * permission check.
     */
    private var isMapReady: Boolean = false


    /**
     * Route identifiers and statuses are bound through bindExtra with the given keys; routeId goes
     * to every optimize and confirm call, and parcelType "PICKUP" selects the pickup endpoints and
     * pickup marker source throughout.
     */
    val dispatchId by bindExtra<String>("dispatchId_key")
    val routeId by bindExtra<String>("route_id_key")
    private val parcelType by bindExtra<String>("parcelType")
    private val routeStatus by bindExtra<String>("routeStatus")
    private val dispatchStatus by bindExtra<String>("dispatchStatus")
    val routeName by bindExtra<String>("routeName")

    /**
     * Last fix from moveToCurrentLocation; in the INIT status on first load, its presence decides
     * whether tvOptimize is enabled.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Each point is held as an address, a LatLng, or both; goOptimizeRequest prefers the LatLng
     * and falls back to the address text.
     */
    private var startAddress: String? = null
    private var startLatLng: LatLng? = null
    private var endAddress: String? = null
    private var endLatLng: LatLng? = null
    /**
     * True from a tvReset click until the next goOptimizeRequest; while set, getData callbacks
     * skip the optimized sequences and re-run controlOptimize, and text edits refresh the button
     * even in TBC status.
     */
    private var isClickReset: Boolean = false
    /**
     * Latest payload from either status query, read for items, distance, duration and failReason.
     */
    private var optimize: OptimizeEntity? = null
    /**
     * While true, the text watchers leave the stored addresses and coordinates alone, so code that
     * fills edStart or edEnd itself can keep a LatLng attached to the text.
     */
    private var isProgrammaticInput = false
    /**
     * Kept in step with the camera by onMapReadyCameraZoom, so recentering on the user keeps the
     * zoom they chose.
     */
    var currentMapZoom: Float = 15f
    var markerList = mutableListOf<MyMarker>() //存放所有标签
    /**
     * Handled by controlOptimize as INIT, PROCESSING, TBC, SUCCEED or FAILED; any other value,
     * including null, matches no branch there and leaves the controls as they were.
     */
    var optimizeStatus: String? = null //路线状态
    /**
     * isPolling keeps startPolling from creating a second timer while one is running.
     */
    private var pollingTimer: Timer? = null
    private var isPolling: Boolean = false
    private var lastHighlightedMarker: Marker? = null // 用于记录上一个点击的 Marker
    /**
     * Guards startLocationUpdates and stopLocationUpdates so the callback is registered at most
     * once and removed only when registered.
     */
    private var isLocationUpdatesActive = false

    /**
     * Wires the click handlers and text watchers, shows the route name, starts the permission and
     * map flow, and seeds the start point from LocationVariables when that holds a non-zero
     * position.
     */
    override fun initView() {
        core.mainPageInit(this)

        mDataBinding.backIV.singleClick {
            finish()
        }
        mDataBinding.backSuccessIV.singleClick {
            finish()
        }
        mDataBinding.btnMyLocation.singleClick {
            moveToCurrentLocation(true)
        }
        mDataBinding.icStartDelete.singleClick {
            mDataBinding.edStart.setText("")
        }
        mDataBinding.icEndDelete.singleClick {
            mDataBinding.edEnd.setText("")
        }
        // Typing a start clears startLatLng and stores the typed text as startAddress, so a
        // hand-typed start is sent as text rather than as coordinates.
        mDataBinding.edStart.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isProgrammaticInput) {
                    startLatLng = null
                    startAddress = mDataBinding.edStart.getText().toString()
                }
                mDataBinding.icStartDelete.visibility =
                    (mDataBinding.edStart.text.isNullOrEmpty()).toVisibilityReverse()
                // The button follows the start text only while the points are editable: INIT,
                // FAILED, or TBC after a reset; in PROCESSING and in TBC without a reset,
                // controlOptimize sets it.
                if (optimizeStatus == "INIT" || optimizeStatus == "FAILED"
                    || (optimizeStatus == "TBC" && isClickReset)
                ) {
                    updateOptimizeButtonState()
                }
            }
        })
        // Mirrors the start watcher for the end point, using endLatLng and endAddress.
        mDataBinding.edEnd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!isProgrammaticInput) {
                    endLatLng = null
                    endAddress = mDataBinding.edEnd.text.toString()
                }
                mDataBinding.icEndDelete.visibility =
                    (mDataBinding.edEnd.text.isNullOrEmpty()).toVisibilityReverse()
                if (optimizeStatus == "INIT" || optimizeStatus == "FAILED"
                    || (optimizeStatus == "TBC" && isClickReset)
                ) {
                    updateOptimizeButtonState()
                }
            }
        })
        mDataBinding.tvOptimize.addClick {
            InfoDialog.show(
                this, resources.getString(R.string.txt_confirm_re_optimization),
                resources.getString(R.string.txt_confirm_re_optimization_desc),
                resources.getString(R.string.txt_cancel),
                resources.getString(R.string.txt_Confirm),
                SelectOptimizeListener(this)
            )
        }
        // Reset clears both points and the highlight, moves the status to INIT and reloads
        // markers; the two setText calls run the watchers with isClickReset already true, so the
        // button state is refreshed even though the status is still TBC at that moment.
        mDataBinding.tvReset.addClick {
            isClickReset = true
            startAddress = null
            endAddress = null
            startLatLng = null
            endLatLng = null
            mDataBinding.edStart.setText("")
            mDataBinding.edEnd.setText("")

            // 处理上一个 Marker，更新其样式
            lastHighlightedMarker?.let { lastMarker ->
                markerList.firstOrNull { it.marker == lastMarker }?.let {
                    lastMarker.setIcon(
                        BitmapDescriptorFactory.fromBitmap(
                            getMarkerIcon(
                                it.seq.toString(),
                                it.resId,
                                false
                            )
                        )
                    )
                }
            }
            lastHighlightedMarker = null // 清除引用

            // The status is switched before getData, so its callback skips the TBC sequence
            // overwrite and, because isClickReset is true, calls controlOptimize(true), which in
            // INIT does not fetch again.
            optimizeStatus = "INIT"
            getData()
        }
        // Swapping runs under isProgrammaticInput so the watchers keep the swapped coordinates;
        // for example a start LatLng with an empty end becomes an end LatLng with an empty start
        // field and null startLatLng.
        mDataBinding.ivChange.singleClick {
            // 交换 startAddress 和 endAddress
            val tempAddress = startAddress
            startAddress = endAddress
            endAddress = tempAddress
            // 交换 startLatLng 和 endLatLng
            val tempLatLng = startLatLng
            startLatLng = endLatLng
            endLatLng = tempLatLng
            // 更新 EditText 显示
            isProgrammaticInput = true // 标记程序内部更改
            //在交换状态时，直接交换而不进行清空操作。
            val tempText = mDataBinding.edStart.text.toString()
            mDataBinding.edStart.setText(mDataBinding.edEnd.text.toString())
            mDataBinding.edEnd.setText(tempText)
            isProgrammaticInput = false // 结束程序内部更改
        }
        // Confirm sends routeId to the pickup or the delivery confirm endpoint, chosen by
        // parcelType, showing a loading indicator and toasting errors.
        mDataBinding.tvConfirm.addClick {
            Log.i("OptimizeRoute", "tvConfirm parcelType:${parcelType}")
            val observable =
                if (parcelType == "PICKUP") Net.optimizePickupConfirm(routeId) else Net.optimizeConfirm(
                    routeId
                )
            observable.bindUntilEvent(this, ActivityEvent.DESTROY)
                .withLoading(this)
                .toastOnError()
                .subscribeNext {
                }
        }

        mDataBinding.tvRouteName.text = routeName
        // 1：获取当前位置
        startLocation()
        Log.i(
            "OptimizeRoute",
            "currentLocation,latitude:${LocationVariables.latitude},longitude:${LocationVariables.longitude}"
        )
        // LocationVariables holds the position as strings, and a "0.0" latitude or longitude is
        // treated as having no fix.
        if (LocationVariables.latitude != "0.0" && LocationVariables.longitude != "0.0") {
            startLatLng =
                LatLng(LocationVariables.latitude.toDouble(), LocationVariables.longitude.toDouble())
            startAddress = null
            // This setText runs without isProgrammaticInput, so the watcher clears startLatLng
            // again and stores the title text as startAddress; goOptimizeRequest recognises that
            // title and falls back to LocationVariables unless moveToCurrentLocation has set
            // startLatLng meanwhile.
            mDataBinding.edStart.setText(resources.getText(R.string.opti_current_title_key))
        }
        updateOptimizeButtonState()
    }

    /**
     * 更新优化按钮的状态
     */
    private fun updateOptimizeButtonState() {
        var b = false
        if (mDataBinding.edStart.text.isNullOrEmpty()) {
            b = true
        }
        mDataBinding.tvOptimize.disable(b)
    }

    /**
     * 显示定位权限提醒
     */
    private fun showLocationDialog() {
        // The lambda given to PermissionUtils.showLocationDialog closes this page.
        PermissionUtils.showLocationDialog(this) {
            finish()
        }
    }

    /**
     * 显示开启GPS定位
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun startLocation() {
        // Both coarse and fine location are requested; the map opens only when they are granted
        // and GPS is on, otherwise enableGps is called and the map is not opened from this
        // callback.
        requestPermissionsWithCallback(
            mutableListOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) { permissionState ->
            if (permissionState == Granted) {
                // 权限已授予，检查GPS是否开启
                if (isGpsEnabled(this)) {
                    // GPS已开启，打开地图
                    openMapView()
                } else {
                    // GPS未开启，弹出对话框询问用户是否开启
                    enableGps(this)
                }
            } else {
                //TODO 这里提醒一下,无权限后续获取不到会有些功能无法使用
                showLocationDialog()
            }
        }
    }

    /**
     * 初始化并显示地图
     */
    private fun openMapView() {
        // The null check keeps the fragment from being added twice; getMapAsync later delivers the
        // map to onMapReady on this activity.
        if (mapFragment == null) {
            // 初始化 SupportMapFragment 并添加到页面
            mapFragment = SupportMapFragment()

            supportFragmentManager.beginTransaction()
                .replace(R.id.map, mapFragment!!)
                .show(mapFragment!!)
                .commit()
            // 初始化地图
            mapFragment!!.getMapAsync(this)
        }
    }

    /**
     * Order matters here: the location client and callback are assigned before
     * startLocationUpdates and moveToCurrentLocation use them, and initCheckOptimizeStatus is
     * reached only after the permission check, so without location permission no status or markers
     * are loaded.
     */
    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        // 初始化 FusedLocationProviderClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // 地图准备就绪
        isMapReady = true
        map.setBuildingsEnabled(true)
        Log.i("OptimizeRoute", "onMapReady")

        googleMap?.clear()
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // 在处理权限请求的回调中，检查权限和GPS状态，并开启地图
            Log.i("OptimizeRoute", "checkSelfPermission failed")
            return
        }
        // The map's own location dot is shown while its built-in button is hidden; btnMyLocation
        // calls moveToCurrentLocation instead.
        googleMap?.setMyLocationEnabled(true)
        googleMap?.uiSettings?.setMyLocationButtonEnabled(false)
        googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        googleMap?.uiSettings?.apply {
            setZoomControlsEnabled(true)
            setCompassEnabled(true)
            setRotateGesturesEnabled(true)
            setScrollGesturesEnabled(true)
        }

        // 点击定位按钮时请求位置更新
        googleMap?.setOnMyLocationButtonClickListener { onMyLocationButtonClick() }

        // 位置更新回调
        locationCallback =
            object : LocationCallback() {
            }

        // 延迟设置监听，记录地图缩放级别的变化
        Handler(Looper.getMainLooper()).postDelayed({
            googleMap?.setOnCameraIdleListener { onMapReadyCameraZoom() }
        }, 1000)

        startLocationUpdates()

        // The camera starts at LatLng(0,0) with currentMapZoom; moveToCurrentLocation(false) below
        // fills the start point but leaves the camera where it is.
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(0.0, 0.0), currentMapZoom, 0f, 0f)))
        // 添加标记监听器
        setMarkerClickListener()
        moveToCurrentLocation(false)
        initCheckOptimizeStatus()

    }

    /**
     * With a client and fine location, registers a high-accuracy request every 500 ms with a 0.5 m
     * minimum distance on the main looper, delivered to a new ForceRefreshCallback; returning
     * false lets the map carry on with its default my-location handling.
     */
    fun onMyLocationButtonClick(): Boolean {
        Log.i("OptimizeRoute", "MyLocation button clicked")
        val client = fusedLocationClient
        if (client != null && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 500L)
                .setMinUpdateDistanceMeters(0.5f)
                .build()
            client.requestLocationUpdates(request, ForceRefreshCallback(client), mainLooper)
        }
        return false
    }

    /**
     * 记录地图当前的 zoom 变量
     */
    fun onMapReadyCameraZoom() {
        // Reads the camera zoom and stores it only when it differs; with no map the fallback
        // equals the stored value, so nothing changes.
        val currentPosition = googleMap?.cameraPosition
        val currentZoom = currentPosition?.zoom ?: currentMapZoom
        if (currentZoom != currentMapZoom) {
            Log.i("OptimizeRoute", "Camera zoom changed from $currentMapZoom to $currentZoom")
            // 更新 zoom 变量以反映当前的缩放级别
            currentMapZoom = currentZoom
        }
    }

    /**
     * 获取当前位置
     */
    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation(isNeedMove: Boolean) {
        // Only fine location is checked, so a coarse-only grant skips locating entirely.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        fusedLocationClient?.let { client ->
            val fusedLocationProviderClient = client
            // 请求当前位置
            val build = CurrentLocationRequest.Builder().setPriority(Priority.PRIORITY_HIGH_ACCURACY).build()
            // The success listener runs on the main thread, so it can update the views and map
            // directly; a null location only logs.
            fusedLocationProviderClient.getCurrentLocation(build, null)?.let { task ->
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { location: Location? ->
                    if (location != null) {
                        currentLatLng = LatLng(location.latitude, location.longitude)
                        if (isNeedMove) {
                            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng!!, currentMapZoom))
                        }
                        Log.i("OptimizeRoute", "getCurrentLocation: $currentLatLng, bearing: ${location.bearing}")
                        if (location.hasBearing() && location.bearing != 0f) {
                            Log.i("OptimizeRoute", "Current location has bearing: ${location.bearing}")
                        }
                        // Under isProgrammaticInput the watcher keeps startLatLng, so every
                        // successful fix replaces the start point with these coordinates under the
                        // current-location title, including after a btnMyLocation click.
                        isProgrammaticInput = true // 标记程序内部更改
                        startAddress = null
                        startLatLng = currentLatLng
                        mDataBinding.edStart.setText(resources.getText(R.string.opti_current_title_key))
                        if (optimizeStatus == "INIT") {
                            mDataBinding.tvOptimize.disable(false)
                        }
                        isProgrammaticInput = false // 结束程序内部更改

                        // 如果地图已经准备好，启动位置更新以获取bearing信息
                        if (isMapReady && !isLocationUpdatesActive) {
                            startLocationUpdates()
                        }
                    } else {
                        Log.i("OptimizeRoute", "getCurrentLocation: location is null")
                    }
                }
                task.addOnFailureListener { e -> onNewLocationFailure(e) }
            }
        }
    }

    /**
     * 设置地图标签点击监听器。
     */
    private fun setMarkerClickListener() {
        googleMap?.setOnMarkerClickListener { marker -> onMarkerClick(marker) }
    }

    /**
     * 处理地图标签点击
     */
    fun onMarkerClick(marker: Marker): Boolean {
        //打标签的逻辑，点击地图标签时会将地址设置到起始点或者终点中，如果两个点都有设置值，就不可以继续。
        Log.i(
            "OptimizeRoute",
            "did MarkerClickListener,edStart:${!(mDataBinding.edStart.text.isNullOrEmpty())},edEnd:${!(mDataBinding.edEnd.text.isNullOrEmpty())}"
        )
        if (!(mDataBinding.edStart.text.isNullOrEmpty()) && !(mDataBinding.edEnd.text.isNullOrEmpty())) {
            return true
        }
        // 处理上一个 Marker，恢复其样式
        lastHighlightedMarker?.let { lastMarker ->
            markerList.firstOrNull { it.marker == lastMarker }?.let {
                lastMarker.setIcon(
                    BitmapDescriptorFactory.fromBitmap(
                        getMarkerIcon(it.seq.toString(), it.resId, false)
                    )
                )
            }
        }

        // 处理当前 Marker，设置为高亮样式
        markerList.find { it.marker == marker }?.let {
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    getMarkerIcon(it.seq.toString(), it.resId, true)
                )
            )
        }
        lastHighlightedMarker = marker // 更新最后高亮的 Marker

        // setText runs under isProgrammaticInput so the watcher keeps the LatLng taken from the
        // marker; a marker missing from markerList sets both values to null.
        if (mDataBinding.edStart.text.isNullOrEmpty()) {
            isProgrammaticInput = true // 标记程序内部更改
            startAddress = markerList.find { it.marker == marker }?.address
            startLatLng = markerList.find { it.marker == marker }?.latLng
            mDataBinding.edStart.setText(startAddress)
            isProgrammaticInput = false // 结束程序内部更改
        } else if (mDataBinding.edEnd.text.isNullOrEmpty()) {
            isProgrammaticInput = true // 标记程序内部更改
            endAddress = markerList.find { it.marker == marker }?.address
            endLatLng = markerList.find { it.marker == marker }?.latLng
            mDataBinding.edEnd.setText(endAddress)
            isProgrammaticInput = false // 结束程序内部更改
        }
        return true
    }

    /**
     * 发起路线优化的API请求
     */
    fun goOptimizeRequest() {
        isClickReset = false
        //开始处理接口数据的转换
        var start: String? = null
        var end: String? = null
        val currentTitle = resources.getText(R.string.opti_current_title_key).toString()
        // The current-location title can sit in startAddress or only in the field text, so both
        // are checked before using coordinates.
        if (startAddress == currentTitle || mDataBinding.edStart.text.toString() == currentTitle) {
            if (startLatLng != null) {
                start = "${startLatLng!!.latitude},${startLatLng!!.longitude}"
            } else {
                //判断用户获取到定位了就可以进行使用
                if (LocationVariables.latitude != "0.0" && LocationVariables.longitude != "0.0") {
                    start = "${LocationVariables.latitude},${LocationVariables.longitude}"
                } else {
                    //判断为0的情况直接提示位置获取失败
                    resources.getString(R.string.opti_location_get_failed_key).toast()
                    return
                }
            }
        } else {
            if (startLatLng != null) {
                start = "${startLatLng!!.latitude},${startLatLng!!.longitude}"
            } else if (startAddress != null) {
                start = startAddress
            } else {
                resources.getString(R.string.opti_start_point_required_key).toast()
                return
            }
        }
        if (endLatLng != null) {
            end = "${endLatLng!!.latitude},${endLatLng!!.longitude}"
        } else if (endAddress != null) {
            end = endAddress
        } else {
            end = ""
        }
        Log.i("OptimizeRoute", "Optimize,parcelType:${parcelType},start:${start},end:${end}")
        val observable =
            if (parcelType == "PICKUP") Net.optimizePickup(
                routeId,
                start!!,
                end!!
            ) else Net.optimize(
                routeId,
                start!!,
                end!!
            )
        observable.bindUntilEvent(this, ActivityEvent.DESTROY)
            .withLoading(this)
            .errorTips()
            .subscribeNext {
                mDataBinding.tvOptimizeLoading.visible()
                mDataBinding.tvOptimizeLoading.text =
                    resources.getString(R.string.opti_progress_status_key)
                mDataBinding.tvOptimize.disable(true)
                startPolling()
            }
    }

    /**
     * 轮询优化状态
     */
    private fun startPolling() {
        // The first check runs 5 s after the call and then every 5 s on the Timer's own thread
        // until stopPolling; a repeat call while polling is ignored.
        if (isPolling) {
            return
        }
        isPolling = true
        pollingTimer = Timer()
        pollingTimer?.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                checkOptimizeStatus()
            }
        }, 5000, 5000) // 每 5 秒轮询一次
    }

    /**
     * Cancelling ends the timer thread; clearing isPolling lets a later request start polling
     * again.
     */
    private fun stopPolling() {
        isPolling = false
        pollingTimer?.cancel()
        pollingTimer = null
    }

    /**
     * 查询当前的优化状态
     */
    private fun checkOptimizeStatus() {
        // Same status endpoint as the first query but without the loading indicator or error
        // toast, and passes true so controlOptimize reacts to the result without reloading
        // markers.
        val observable =
            if (parcelType == "PICKUP") Net.optimizePickup(routeId) else Net.optimize(
                routeId
            )
        observable.bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                optimizeStatus = it.data?.status
                optimize = it.data
                controlOptimize(true)
            }

    }

    /**
     * 初始化时查询优化状态接口
     */
    private fun initCheckOptimizeStatus() {
        Log.i("OptimizeRoute", "initCheckOptimizeStatus parcelType:${parcelType}")
        val observable =
            if (parcelType == "PICKUP") Net.optimizePickup(routeId) else Net.optimize(
                routeId
            )
        observable.bindUntilEvent(this, ActivityEvent.DESTROY)
            .withLoading(this)
            .toastOnError()
            .subscribeNext {
                optimizeStatus = it.data?.status
                optimize = it.data
                controlOptimize(false)
            }
    }

    /**
     * 更新UI，调用优化相关控制逻辑
     */
    fun controlOptimize(isFromPolling: Boolean) {
        if (routeStatus == "LOADING" || dispatchStatus == "WAITING_ACCEPT" || routeStatus == "TO_BE_ACCEPTED") {
            justShow()
            if (!isFromPolling) {
                getData()
            }
            return
        }
        when (optimizeStatus) {
            "PROCESSING" -> {
                mDataBinding.edStart.isEnabled = false
                mDataBinding.edEnd.isEnabled = false
                mDataBinding.ivChange.isEnabled = false
                mDataBinding.tvConfirm.disable(true)
                mDataBinding.tvReset.disable(true)
                mDataBinding.tvOptimize.disable(true)
                mDataBinding.tvSuccess.gone()
            }

            "TBC" -> {
                // From polling, polling stops and the new optimized items are applied to the
                // existing markers; on first load getData applies them in its callback instead.
                if (isFromPolling) {
                    stopPolling()
                    updateMarkerListOptimize(optimize?.items)
                } else {
                    getData()
                }
                Log.i("OptimizeRoute", "optimize?.items:${optimize?.items?.size}")
                mDataBinding.tvOptimizeLoading.text =
                    resources.getString(R.string.opti_success_status_key)
                mDataBinding.tvOptimizeLoading.visible()
                mDataBinding.edStart.isEnabled = true
                mDataBinding.edEnd.isEnabled = true
                mDataBinding.tvOptimize.disable(true)
                mDataBinding.tvReset.disable(false)
                mDataBinding.ivChange.isEnabled = true
                mDataBinding.tvSuccess.visible()
                mDataBinding.tvConfirm.disable(false)
                mDataBinding.tvConfirm.visible()
                // optimize_distance and optimize_time are format strings filled with the payload's
                // distance and duration and shown on two lines.
                mDataBinding.tvSuccess.text = SpanUtil().append(
                    String.format(
                        resources.getString(R.string.optimize_distance),
                        optimize?.distance
                    )
                ).appendLine()
                    .append(
                        String.format(
                            resources.getString(R.string.optimize_time),
                            optimize?.duration
                        )
                    ).create()
            }

            "SUCCEED" -> {
                mDataBinding.backSuccessIV.visible()
                mDataBinding.tvOptimizeLoading.gone()
                mDataBinding.Rl.gone()
                mDataBinding.llControl.gone()
                mDataBinding.tvConfirm.gone()
                mDataBinding.tvSuccess.visible()
                mDataBinding.tvSuccess.text = SpanUtil().append(
                    String.format(
                        resources.getString(R.string.optimize_distance),
                        optimize?.distance
                    )
                ).appendLine()
                    .append(
                        String.format(
                            resources.getString(R.string.optimize_time),
                            optimize?.duration
                        )
                    ).create()
                if (!isFromPolling) {
                    getData()
                }
            }

            "INIT" -> { // 通过地址搜索和地图上选择地址
                mDataBinding.edStart.isEnabled = true
                mDataBinding.edEnd.isEnabled = true
                mDataBinding.ivChange.isEnabled = true
                mDataBinding.tvConfirm.disable(true)
                mDataBinding.tvReset.disable(true)
                mDataBinding.tvSuccess.gone()
                mDataBinding.tvOptimizeLoading.gone()
                if (!isFromPolling) {
                    Log.i("OptimizeRoute", "controlOptimize,currentLatLng:$currentLatLng")
                    if (currentLatLng != null) {
                        mDataBinding.tvOptimize.disable(false)
                    }
                    getData()
                }
            }

            "FAILED" -> {
                // The payload's failReason replaces the progress text and editing is reopened,
                // with the button following the start field.
                if (isFromPolling) {
                    stopPolling()
                }
                mDataBinding.tvOptimizeLoading.text = optimize?.failReason
                mDataBinding.tvOptimizeLoading.visible()
                mDataBinding.edStart.isEnabled = true
                mDataBinding.edEnd.isEnabled = true
                mDataBinding.ivChange.isEnabled = true
                mDataBinding.tvConfirm.disable(true)
                mDataBinding.tvReset.disable(true)
                mDataBinding.tvSuccess.gone()
                updateOptimizeButtonState()

            }
        }

    }

    /**
     * Hides the editing and control views and shows backSuccessIV, leaving the map and markers for
     * viewing only.
     */
    private fun justShow() {
        mDataBinding.backSuccessIV.visible()
        mDataBinding.tvOptimizeLoading.gone()
        mDataBinding.Rl.gone()
        mDataBinding.llControl.gone()
        mDataBinding.tvConfirm.gone()
        mDataBinding.tvSuccess.gone()
    }

    /**
     * 获取标签数据
     */
    private fun getData() {
        if (parcelType == "PICKUP") {
            getPickupNewData()
        } else {
            if (routeStatus == "START") {
                getDeliveryData()
            } else {
                getScanData()
            }
        }
    }

    /**
     * 获取派送标签数据
     */
    private fun getDeliveryData() {
        // Merges by tracking number. If markerList holds A with seq 3 and the server returns A
        // with sequence 5 plus a new B with sequence 1, A keeps its Marker and gets seq 5, B is
        // added with no Marker and seq 1, and updateMapMarkers then draws B and redraws A. A null
        // data field changes nothing.
        DeliveriesNet.currentRouteParcels(Variables.outForDelivery, dispatchId, routeId)
            .withLoading(this)
            .toastOnError()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                if (it.data != null) {
                    for (item in it.data) {
                        item.subItems.forEach {
                            val filterText =
                                markerList.firstOrNull { item -> it.trackingNo == item.trackingNo }
                            if (filterText == null) {
                                markerList.add(
                                    MyMarker(
                                        null,
                                        LatLng(it.lat, it.lng),
                                        R.drawable.map_todo_icon,
                                        it.sequence,
                                        it.trackingNo,
                                        it.address
                                    )
                                )
                            } else {
                                filterText.seq = it.sequence
                            }
                        }
                    }
                    Log.i("OptimizeRoute", "markerList size:${markerList.size}")
                    //判断数据是否为已优化状态，如果已优化不是保持重置优化中心的点的序列，则更新序列
                    if (optimizeStatus == "TBC") {
                        if (optimize?.items != null && optimize?.items?.isNotEmpty() == true && !isClickReset) {
                            optimize?.items?.forEach { childItem ->
                                markerList.forEach {
                                    if (it.trackingNo == childItem.trackingNo) {
                                        it.seq = childItem.sequence
                                    }
                                }
                            }
                        }
                    }
                    updateMapMarkers()
                    // After a reset this refreshes the controls for INIT; passing true keeps
                    // controlOptimize from calling getData again.
                    if (isClickReset) controlOptimize(true)
                }
            }
    }

    /**
     * 获取揽件数据
     */
    private fun getPickupNewData() {
        // Same merge, overwrite and redraw as the delivery list, fed by the pickup list for
        // routeId with pickup_new.
        PickupNet.pickupList(routeId, pickup_new)
            .withLoading(this)
            .toastOnError()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                if (it.data != null) {
                    for (item in it.data) {
                        item.subItems.forEach {
                            val filterText =
                                markerList.firstOrNull { item -> it.trackingNo == item.trackingNo }
                            if (filterText == null) {
                                markerList.add(
                                    MyMarker(
                                        null,
                                        LatLng(it.lat, it.lng),
                                        R.drawable.map_todo_icon,
                                        it.sequence,
                                        it.trackingNo,
                                        it.address
                                    )
                                )
                            } else {
                                filterText.seq = it.sequence
                            }
                        }
                    }
                    Log.i("OptimizeRoute", "markerList size:${markerList.size}")
                    //判断数据是否为已优化状态，如果已优化不是保持重置优化中心的点的序列，则更新序列
                    if (optimizeStatus == "TBC") {
                        if (optimize?.items != null && optimize?.items?.isNotEmpty() == true && !isClickReset) {
                            optimize?.items?.forEach { childItem ->
                                markerList.forEach {
                                    if (it.trackingNo == childItem.trackingNo) {
                                        it.seq = childItem.sequence
                                    }
                                }
                            }
                        }
                    }
                    updateMapMarkers()
                    if (isClickReset) controlOptimize(true)
                }
            }
    }

    /**
     * 获取扫描数据逻辑
     */
    private fun getScanData() {
        Net.currentScanParcels(dispatchId, "ALL")
            .withLoading(this)
            .toastOnError()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                if (it.data != null) {
                    for (item in it.data) {
                        item.subItems?.forEach {
                            // Only items with both coordinates get a marker. The tracking number
                            // is asserted non-null here.
                            it.lat?.let { lat ->
                                it.lng?.let { lng ->
                                    val filterText =
                                        markerList.firstOrNull { item -> it.trackingNo == item.trackingNo }
                                    if (filterText == null) {
                                        markerList.add(
                                            MyMarker(
                                                null,
                                                LatLng(lat.toDouble(), lng.toDouble()),
                                                R.drawable.map_todo_icon,
                                                (it.sequence)?.toInt(),
                                                it.trackingNo!!,
                                                it.address
                                            )
                                        )
                                    } else {
                                        filterText.seq =
                                            (it.sequence)?.toInt()
                                    }
                                }
                            }
                        }
                    }
                    Log.i("OptimizeRoute", "markerList size:${markerList.size}")
                    //判断数据是否为已优化状态，如果已优化不是保持重置优化中心的点的序列，则更新序列
                    if (optimizeStatus == "TBC") {
                        if (optimize?.items != null && optimize?.items?.isNotEmpty() == true && !isClickReset) {
                            optimize?.items?.forEach { childItem ->
                                markerList.forEach {
                                    if (it.trackingNo == childItem.trackingNo) {
                                        it.seq = childItem.sequence
                                    }
                                }
                            }
                        }
                    }
                    updateMapMarkers()
                    if (isClickReset) controlOptimize(true)
                }
            }
    }

    /**
     * 获取标签图标数据
     */
    private fun getMarkerIcon(text: String, drawableResId: Int, isBiggerSize: Boolean): Bitmap {
        val paint = Paint().apply {
            color = Color.BLUE
            textSize = 25f
            textAlign = Paint.Align.CENTER
        }

        // textHeight is the full line height at 25 px text, ascent to descent.
        val textWidth = paint.measureText(text)
        val textHeight = paint.descent() - paint.ascent()

        val drawable: Drawable = resources.getDrawable(drawableResId, null)

        // 根据 isBiggerSize 控制图标的大小
        val scaleFactor = if (isBiggerSize) 2.0 else 1.5  // 如果是较大尺寸，则放大2倍

        val iconWidth = (drawable.intrinsicWidth * scaleFactor).toInt()
        val iconHeight = (drawable.intrinsicHeight * scaleFactor).toInt()

        // Bitmap is the wider of text and icon plus 5, and text line plus icon plus 5 tall; for a
        // 60 px icon, text "12" about 28 px wide and a 29 px line, that is 65 by 94.
        val width = Math.max(textWidth, iconWidth.toFloat()) + 5
        val height = textHeight + iconHeight + 5

        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // The icon is centred horizontally and aligned to the top of the bitmap.
        drawable.setBounds(
            (bitmap.width - iconWidth) / 2,
            0,
            (bitmap.width + iconWidth) / 2,
            iconHeight
        )
        drawable.draw(canvas)

        // 在图标上方绘制文本，根据 isBiggerSize 调整 y 坐标
        val textOffset = if (isBiggerSize) 66f else 50f

        // The baseline sits iconHeight minus the offset from the top, so a 60 px icon gives y 10
        // and an 80 px highlighted icon gives y 14, both inside the icon's upper part.
        val yPosition = iconHeight - textOffset  // 通过调整 textOffset 控制字体位置

        canvas.drawText(text, bitmap.width / 2f, yPosition, paint)

        return bitmap
    }

    /**
     * Runs only once the map is ready. Icons are rendered on the IO dispatcher, then markers are
     * added or updated on the main thread as the map requires.
     */
    private fun updateMapMarkers() {
        if (isMapReady && googleMap != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                // 复制列表以防并发修改
                val markerListCopy = synchronized(markerList) { markerList.toList() }
                val newMarkerIcons = mutableMapOf<String, Bitmap>()

                // 生成新的标记图标
                markerListCopy.forEach { markerData ->
                    val newIcon =
                        getMarkerIcon(markerData.seq.toString(), markerData.resId, false)
                    // Keyed by tracking number, which the merges keep unique, so each entry looks
                    // up its own icon.
                    newMarkerIcons[markerData.trackingNo] = newIcon
                }

                withContext(Dispatchers.Main) {
                    googleMap?.let { map ->
                        markerListCopy.forEachIndexed { index, markerData ->
                            if (markerData.marker == null) {
                                // 为 markerData 创建新的 Marker
                                val newMarker = map.addMarker(
                                    MarkerOptions()
                                        .position(markerData.latLng)
                                        .title(markerData.address) // 可选，设置地址为标题
                                        .icon(BitmapDescriptorFactory.fromBitmap(newMarkerIcons[markerData.trackingNo]!!.apply { setHasAlpha(true) }))
                                        .anchor(0.5f, 0.5f)
                                )
                                markerData.marker = newMarker // 更新 markerList 中对应的 Marker 对象
                            } else {
                                // 更新现有 Marker 的图标和位置
                                markerData.marker?.apply {
                                    // 更新位置
                                    position = markerData.latLng
                                    // 更新图标
                                    val newIcon = newMarkerIcons[markerData.trackingNo]
                                    setIcon(BitmapDescriptorFactory.fromBitmap(newIcon!!.apply { setHasAlpha(true) }))
                                }
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Overwrites seq for markers whose tracking number appears in the list, then redraws; a null
     * list only triggers a redraw, and the list size never changes.
     */
    private fun updateMarkerListOptimize(childList: List<OptimizeItem>?) {
        Log.i(
            "OptimizeRoute",
            "updateMarkerListOptimize,before,markerList.size:${markerList.size},childList:${childList?.size}"
        )
        childList?.forEach { childItem ->
            markerList.forEach {
                if (it.trackingNo == childItem.trackingNo) {
                    it.seq = childItem.sequence
                }
            }
        }
        Log.i("OptimizeRoute", "updateMarkerListOptimize,after,markerList.size:${markerList.size}")
        updateMapMarkers()
    }

    /**
     * Requests high-accuracy updates every 1000 ms with a 1 m minimum distance on the main looper;
     * the flag is set only when the call returns without throwing, and each missing client,
     * permission or callback only logs.
     */
    private fun startLocationUpdates() {
        // 如果已经启动了位置更新，避免重复启动
        if (isLocationUpdatesActive) {
            Log.i("OptimizeRoute", "Location updates already active, skipping start")
            return
        }

        fusedLocationClient?.let { client ->
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1000L)
                    .setMinUpdateDistanceMeters(1.0f)
                    .build()

                // 确保 locationCallback 已初始化
                locationCallback?.let { callback ->
                    try {
                        val mainLooper = getMainLooper()
                        client.requestLocationUpdates(request, callback, mainLooper)
                        isLocationUpdatesActive = true
                        Log.i("OptimizeRoute", "Started location updates for bearing detection")
                    } catch (e: SecurityException) {
                        Log.e("OptimizeRoute", "SecurityException when starting location updates: ${e.message}")
                    } catch (e: Exception) {
                        Log.e("OptimizeRoute", "Exception when starting location updates: ${e.message}")
                    }
                } ?: run {
                    Log.e("OptimizeRoute", "LocationCallback is null, cannot start location updates")
                }
            } else {
                Log.w("OptimizeRoute", "Location permission not granted, cannot start location updates")
            }
        } ?: run {
            Log.e("OptimizeRoute", "FusedLocationClient is null, cannot start location updates")
        }
    }

    /**
     * The flag is cleared only after removeLocationUpdates returns without throwing, so a failed
     * removal can be retried.
     */
    private fun stopLocationUpdates() {
        // 如果位置更新没有启动，跳过停止操作
        if (!isLocationUpdatesActive) {
            Log.i("OptimizeRoute", "Location updates not active, skipping stop")
            return
        }

        fusedLocationClient?.let { client ->
            locationCallback?.let { callback ->
                try {
                    val fusedLocationProviderClient = client
                    fusedLocationProviderClient.removeLocationUpdates(callback)
                    isLocationUpdatesActive = false
                    Log.i("OptimizeRoute", "Stopped location updates")
                } catch (e: Exception) {
                    Log.e("OptimizeRoute", "Exception when stopping location updates: ${e.message}")
                }
            } ?: run {
                Log.w("OptimizeRoute", "LocationCallback is null, cannot stop location updates")
            }
        } ?: run {
            Log.w("OptimizeRoute", "FusedLocationClient is null, cannot stop location updates")
        }
    }

    /**
     * Together with onResume, keeps location updates to the foreground, restarting only once the
     * map is ready.
     */
    override fun onPause() {
        super.onPause()
        if (isLocationUpdatesActive) {
            stopLocationUpdates()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isMapReady && !isLocationUpdatesActive) {
            startLocationUpdates()
        }
    }

    /**
     * Cancelling the timer stops its thread from calling checkOptimizeStatus after the page is
     * gone; the subscriptions themselves end through bindUntilEvent on DESTROY.
     */
    override fun onDestroy() {
        super.onDestroy()
        SimpleHUD.dismiss()
        stopPolling()
        stopLocationUpdates()
    }

    override fun statusBarDarkFont(): Boolean = true

    override fun transAll(): Boolean = true

    companion object {
        @JvmStatic
        fun onNewLocationFailure(e: Exception) {
            Log.i("OptimizeRoute", "getCurrentLocation failed: ${e.message}")
            "getCurrentLocation failed: ${e.message}".toast()
        }
    }

    /**
     * One parcel marker: marker stays null until updateMapMarkers adds it to the map, trackingNo
     * is the key for merging and icon lookup, seq is the label drawn on resId's drawable, and
     * address fills the title and the point fields.
     */
    data class MyMarker(
        var marker: Marker?,
        var latLng: LatLng, var resId: Int, var seq: Int? = null, var trackingNo: String, var address: String?
    )

}
