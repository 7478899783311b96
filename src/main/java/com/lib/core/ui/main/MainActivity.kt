/*
 * Runs the driver's home screen: a route summary, a task list, an update check and a side drawer
 * of settings. initView wires the clicks, switches and event subscriptions once. Each onResume
 * calls loadData(true), which starts two independent requests. Driver info updates stored flags
 * and view visibility. The route summary, or the cached copy given to with, is stored in current,
 * checked for app updates and passed to currentData, which refills the shared dataList that the
 * adapter displays. Task buttons call back into acceptRoute, rejectRoute or startLocationService,
 * and each accept or reject reloads the list with a refresh.
 */
package com.lib.core.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.lib.arouter.extra.NeedLogin
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.cache.CommonKv
import com.lib.cache.putString
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingNavigation
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.SPUtil
import com.lib.core.cache.backgroundUploadWork
import com.lib.core.cache.checkLocalIsHasUploadData
import com.lib.core.cache.clearQuickScanCache
import com.lib.core.cache.getLocalToken
import com.lib.core.cache.getQuickScanStartTime
import com.lib.core.cache.getUserInfo
import com.lib.core.cache.homeCache
import com.lib.core.cache.homeSaveToCache
import com.lib.core.cache.isEnablePerformance
import com.lib.core.cache.isEnableScanToNewRoute
import com.lib.core.cache.saveHideDeliveredPackagesIsTrue
import com.lib.core.cache.saveLocalPhotoIsTrue
import com.lib.core.cache.setEnablePerformance
import com.lib.core.cache.setEnablePodCache
import com.lib.core.cache.setEnableScanToNewRoute
import com.lib.core.cache.updateUserInfo
import com.lib.core.cache.updateUserName
import com.lib.core.config.ChannelManager
import com.lib.core.core
import com.lib.core.databinding.ActivityMainBinding
import com.lib.core.entity.Variables
import com.lib.core.event.FinishStop
import com.lib.core.event.ScanToRouteSuccess
import com.lib.core.event.SkipUpdate
import com.lib.core.event.StartRouteDone
import com.lib.core.extensions.enableGps
import com.lib.core.extensions.errorTips
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.isGpsEnabled
import com.lib.core.extensions.onRXEvent
import com.lib.core.extensions.resString
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.with
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.entity.MainTaskEntity
import com.lib.core.net.entity.TaskEntity
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.FlutterEngineUtils
import com.lib.core.utils.LocationUtils
import com.lib.core.utils.NetUtils
import com.lib.core.utils.PermissionUtils
import com.lib.core.utils.dayOfWeekFormat
import com.lib.core.utils.dayOfWeekFormatEN
import com.lib.core.utils.getCurrentHour
import com.lib.core.utils.getHello
import com.lib.core.utils.getVersionName
import com.lib.core.utils.log.CoreLog
import com.lib.core.utils.log.LogFileUtils
import com.lib.core.utils.monthDayFormat
import com.lib.core.utils.monthDayFormatEN
import com.lib.core.utils.toast.toast
import com.lib.core.utils.upload.UploadTrackTask
import com.lib.core.utils.upload.UploadUtils
import com.lib.widget.extensions.ktxRunOnIO
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibility
import com.lib.widget.extensions.toVisibilityReverse
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import java.util.Date
import zenvirel.ZenviRel

@NeedLogin
@RequiresApi(Build.VERSION_CODES.Q)
@Route(path = "/main0x01/page/main")
class MainActivity : MVVMActivity<ActivityMainBinding, MainViewModel>() {
    /**
     * Latest route summary, from the network or from homeCache; loadData sets it before calling
     * currentData, and while it is null the header texts keep their previous values.
     */
    private var current: MainTaskEntity? = null
    /**
     * Set by the ScanToRouteSuccess event and passed as "needRefresh" to the deliveries page, then
     * reset in doBackgroundLocation, so only the first opening after a scan carries true.
     */
    var needRefreshDeliveries = false
    /**
     * Reset to 0 by loadData on a refresh.
     */
    private var page = 0
    /**
     * Set by the SkipUpdate event; nothing in this class sets it back to false, so once set,
     * checkCanUpdate runs no update check for the rest of this activity's life.
     */
    private var skipUpdate = false
    /**
     * The list instance the adapter is bound to in initView; currentData mutates it in place, so
     * it holds TaskEntity rows plus, after an empty refresh, the entry added by
     * AddEmptyWrapperAction.
     */
    private val dataList: MutableList<Any> = mutableListOf()
    private val RC_Location_PERMISSION = 1012
    private val requestCode = 1001

    override fun transAll(): Boolean = true

    /**
     * Built on first access, which is the updateData call in initView, by invoking the provider
     * object made with this activity.
     */
    private val adapter: ZenviRel by lazy { 

        MainAdapterProvider(this)()
     }
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the activity reaches STARTED; askNotificationPermission launches it later.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean -> handleActivityResult(isGranted) }

    /**
     * Only a denial is reported, as a long toast; a grant needs no further action.
     */
    fun handleActivityResult(isGranted: Boolean) {
        if (!isGranted) {
            Toast.makeText(
                this,
                "FCM can't post notifications without POST_NOTIFICATIONS permission",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun initView() {
        try {
            Log.e("devtrace", "========== MainActivity initView START ==========")
            Log.i("devtrace", "MainActivity initView called")
            Log.i("MainActivity", "initView")
            Log.e("devtrace", "========== MainActivity initView AFTER LOG ==========")
        } catch (e: Exception) {
            Log.e("devtrace", "ERROR in initView start: ${e.message}", e)
        }
        // The permission request and the channel and token setup run before any view setup, so the
        // notification channel exists however the rest of initView goes.
        askNotificationPermission()
        msgControl()//通知渠道开启
        mDataBinding.root.paddingStatus(this)
        mDataBinding.rlDrawer.paddingNavigation(this)
        core.mainPageInit(this)
        //开始定位服务
        com.lib.core.utils.startLocationService(this)
        // StartRouteDone, FinishStop and ScanToRouteSuccess all call the refresh layout's
        // autoRefresh, which goes through the refresh listener set in the posted block below.
        onRXEvent(SkipUpdate::class.java) { skipUpdate = true }
        onRXEvent(StartRouteDone::class.java) { mDataBinding.sm.autoRefresh() }
        onRXEvent(FinishStop::class.java) { mDataBinding.sm.autoRefresh() }
        onRXEvent(ScanToRouteSuccess::class.java) {
            mDataBinding.sm.autoRefresh()
            needRefreshDeliveries = true
        }

        // Binds the adapter to dataList once; later changes only need updateData and a notify on
        // the same list.
        adapter.updateData(dataList)
        // post runs the block later on the main thread from the view's queue, after initView has
        // returned.
        mDataBinding.sm.post {
            val sm = mDataBinding.sm
            sm.setOnRefreshListener(MainTaskInjector(this))
            sm.setEnableLoadMore(false)
        }
        // Reasons and dictionary are fetched once per creation, unlike loadData and getUnReadNum,
        // which run on every resume.
        getReasonLocal()
        //获取手机语言
        val localLanguageCode = resources.configuration.locale.language
        Log.i("devtrace", "areaControl,spLanguage:${SPUtil.newInstance(applicationContext).language},localLanguage:${localLanguageCode}")
        
        mDataBinding.sf.paddingNavigation(this)
        // Writes the "mode" key twice, so it ends as "0".
        mDataBinding.dashboard.singleClick { 
            setModeCommonValue("")
            setModeCommonValue("0")
        }
        mDataBinding.ivLogo.singleClick {
            mDataBinding.drawerLayout.openDrawer(GravityCompat.START)
        }
        mDataBinding.close.singleClick {
            mDataBinding.drawerLayout.closeDrawer(GravityCompat.START)
        }
        mDataBinding.unReadNum.singleClick(NotificationCenterOpener)
        mDataBinding.imageView.singleClick(NotificationCenterOpenerAlt)
        mDataBinding.rlQuickScan.singleClick(QuickScanOpener)
        mDataBinding.tvAccountSetting.singleClick(UserInfoOpener)
        mDataBinding.tvParcelStopsIdentifier.singleClick(ChooseRouteParcelStopsOpener)
        // The connectivity result is handed to ScanToRouteToggleListener, which receives this
        // activity.
        mDataBinding.tvScanToRoute.singleClick {
            NetUtils.isConnected(ScanToRouteToggleListener(this))
        }
        // Clearing the POD cache goes through a cancel/OK dialog; ClearPodCacheConfirmListener
        // gets the dialog's result.
        mDataBinding.tvClearCache.singleClick{
            InfoDialog.show(
                this,
                resources.getString(R.string.settings_remove_cache_key),
                resources.getString(R.string.remove_pod_tips),
                resources.getString(R.string.txt_cancel),
                resources.getString(R.string.txt_Ok), ClearPodCacheConfirmListener(this))
        }
        // Passes no task, so only the bad weather route of doBackgroundLocation is reachable from
        // this button.
        mDataBinding.tvBadWeather.singleClick {
            startLocationService(true, null)
        }
        mDataBinding.tvFeedBack.singleClick(FeedbackOpener)
        // Each switch gets its stored value before its listener is attached, so setting isChecked
        // here does not fire MainCallbacks.
        mDataBinding.switchButton.isChecked = saveLocalPhotoIsTrue()
        mDataBinding.switchButton.setOnCheckedChangeListener(MainCallbacks(0))
        mDataBinding.sbHideRoute.isChecked=saveHideDeliveredPackagesIsTrue()
        mDataBinding.sbHideRoute.setOnCheckedChangeListener(MainCallbacks(1))
        mDataBinding.tvLocation.singleClick {
            LocationUtils.openBackgroundLocation(this)
        }
        // tvVersion is nullable in the binding, so the view may be missing from some layout
        // variants and the text is then skipped.
        mDataBinding.tvVersion?.text = String.format(R.string.txt_version.resString(),getVersionName(this))
        mDataBinding.tvDelete.singleClick {
            "/main0x01/page/deleteAccount".open()
        }
        mDataBinding.tvLoginOut.singleClick {
            loginOut()
        }
        mDataBinding.tvDriverPerformance.singleClick(UserDetailOpener)
        // Loads a remote image as a bitmap, scaled with fitCenter, into checkIV.
        Glide.with(this).asBitmap().fitCenter().load("https://assets.example/dms-file/dms/a43165b8-c0ad-4ff6-b8bc-493adf5bad4c.jpg").into(mDataBinding.checkIV)
        
        // Log whether the SD card can be used
        Log.i("devtrace", "check SDcard is can use:"+LogFileUtils.checkSDCard())
    }

    /**
     * Notification channels exist only from API 26; creating a channel whose id already exists
     * leaves the user's settings for it unchanged, so this can run on every creation.
     */
    private fun msgControl() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.notification_channel_id)
            val channelName = getString(R.string.notification_channel_name)
            val notificationManger = getSystemService(NotificationManager::class.java)
            notificationManger?.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // Logs every launch extra as a string; keys whose values are not strings log null.
        intent.extras?.keySet()?.forEach {
            Log.d("devtrace", "Key: $it Value: ${intent.extras?.getString(it)}")
        }

        // The token arrives asynchronously; a failed fetch is only logged, and a successful one is
        // registered with the server via addDevice, whose response goes to MsgControlPushToken.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("devtrace", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result

            Log.d("devtrace", "task.token.isSuccessful:${task.isSuccessful},token:$token")
            Net.addDevice(token!!).subscribeNext(MsgControlPushToken(token))
        }
    }

    /**
     * Neither request waits for the other, so the driver info and the route summary may update the
     * screen in either order.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData(isRefresh: Boolean = false) {
        Net.currentDriverInfo().subscribeNext {
            it.data?.let {
                updateUserInfo(it)
                setEnablePerformance(it.config.enablePerformance)
                setEnablePodCache(it.config.enablePodCache)
                setEnableScanToNewRoute(it.config.scanToNewRoute)
                Log.i("devtrace", "loadData:barcodeScan:${getUserInfo()?.config?.barCodeScan}")
                // Driver info overrides the visibility that onResume set from cached flags;
                // limitTv and nList take opposite visibility from the same ACTIVE check, and
                // limitTv shows disabledMessage only when one is sent.
                mDataBinding.tvDriverPerformance.visibility=it.config.enablePerformance.toVisibility()
                mDataBinding.rlQuickScan.visibility=it.config.scanToNewRoute.toVisibility()
                mDataBinding.limitTv.visibility = (it.status == "ACTIVE").toVisibilityReverse()
                it.disabledMessage?.let {
                    mDataBinding.limitTv.text = it
                }
                mDataBinding.nList.visibility = (it.status == "ACTIVE").toVisibility()
                // All seven settings entries use the reversed visibility of licenseInfo.expired,
                // so they share one state.
                mDataBinding.tvLocation.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.tvSavePhotos.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.switchButton.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.tvHideRoute.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.sbHideRoute.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.tvScanToRoute.visibility=it.licenseInfo.expired.toVisibilityReverse()
                mDataBinding.tvClearCache.visibility=it.licenseInfo.expired.toVisibilityReverse()
            }
        }

        isRefresh.ifTrue { page = 0 }
        Net.routeSummary()
            .with(mDataBinding.sf, mDataBinding.sm, dataList.filterIsInstance<TaskEntity>().isEmpty(),{loadData(isRefresh)}) {
                homeCache()?.let {
                    mDataBinding.sf.showContent()

                    it.tasks?.let {
                        checkCanUpdate(it)
                    }
                    current = it
                    currentData(isRefresh)
                }
            }
            .subscribeNext {
                mDataBinding.sf.showContent()

                it.data?.let {
                    // Saves the summary as JSON so homeCache can read it back in the block above,
                    // then drops local pickup caches that match none of these tasks.
                    homeSaveToCache(Gson().toJson(it))
                    cleanupUnmatchedPickupCache(it.tasks)
                }

                checkCanUpdate(it.data?.tasks)
                current = it.data
                currentData(isRefresh)
            }
    }

    /**
     * isHaveNoStart is true when tasks is null or no task has routeStatus "START"; tasks with
     * ASSIGNED and START give false. Channels other than Google take the official path, the same
     * as the official channel.
     */
    private fun checkCanUpdate(tasks: List<TaskEntity>?) {
        // No route is being delivered yet (or there are no tasks at all)
        val isHaveNoStart = tasks?.none { it.routeStatus == "START" } ?: true
        Log.i("MainActivity", "checkCanUpdate")
        if (!skipUpdate) {
            if (ChannelManager.isGoogle()) {
                Log.i("MainActivity", "checkCanUpdate isGoogle")
                checkGooglePlayUpdate(isHaveNoStart)
            } else if (ChannelManager.isOfficial()) {
                Log.i("MainActivity", "checkCanUpdate isOfficial")
                checkOfficialUpdate(isHaveNoStart)
            } else {
                checkOfficialUpdate(isHaveNoStart)
            }
        }
    }

    /**
     * Header texts come from current; the list is cleared only on a refresh, so a call without one
     * appends the new tasks to those already listed.
     */
    private fun currentData(isRefresh: Boolean) {
        current?.let { current ->
            mDataBinding.textView.text =if (resources.configuration.locale.language=="zh"){
                "${dayOfWeekFormat.format(Date())},${monthDayFormat.format(Date())}"
            }else{
                "${dayOfWeekFormatEN.format(Date())},${monthDayFormatEN.format(Date())}"
            }
            // The greeting for the current hour comes first, followed by the driver name.
            mDataBinding.textView3.text = "${getHello(this, getCurrentHour())}${current.driverName}"
            mDataBinding.nameTV.text = current.driverName
            current.driverName?.let { updateUserName(it) }
           
            mDataBinding.textView7.text = current.currentStatus
            // The green circle shows only when currentStatus is exactly "Route in progress".
            mDataBinding.greedCircle.visibility =
                (current.currentStatus == "Route in progress").toVisibility()
        }
        isRefresh.ifTrue { dataList.clear() }
        current?.tasks?.let {
            if (it.isNotEmpty()) {
                dataList.addAll(it)
                // The first task sets the global route; tasks on routes r1 and r2 leave r1 as
                // currentRouteId, and a null route name becomes "".
                Variables.currentRouteId = it[0].routeId
                Variables.currentRouteName = it[0].routeName ?: ""
            }
        }
        (isRefresh && dataList.isEmpty()).ifTrue {
            AddEmptyWrapperAction(dataList)()
        }
        // This request is asynchronous. Its parcels show on the undelivered banner after this
        // method has already notified the adapter with the tasks.
        checkUndeliveredList()
        adapter.updateData(dataList)
        adapter.notifyDataSetChanged()
    }

    /** Stores the dashboard's mode value in the app's common settings. */
    private fun setModeCommonValue(value: String) {
        CommonKv.putString("mode", value)
    }

    /**
     * Bound to DESTROY so a late response cannot touch a destroyed activity; a null data leaves
     * the banner untouched, otherwise its emptiness selects HideUndeliveredAction or
     * ShowUndeliveredAction.
     */
    private fun checkUndeliveredList() {
        Net.undeliveredParcels()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext {
                it.data?.let { data ->
                    data.isNotEmpty().ifTrue(HideUndeliveredAction(this), ShowUndeliveredAction(data, this))
                }
            }
    }

    /**
     * A null list returns without touching the database, while an empty list is still passed to
     * the DAO. The delete runs through ktxRunOnIO, any exception is swallowed, and the count is
     * logged only when rows were removed.
     */
    private fun cleanupUnmatchedPickupCache(tasks: List<TaskEntity>?) {
        tasks ?: return

        ktxRunOnIO {
            try {
                val dao = AppDatabase.appDatabase.routeParcelHistoryDao()
                val deleted = dao.deletePickupCachesNotInDeliveryTasks(tasks)
                if (deleted > 0) {
                    Log.i("devtrace", "cleanupUnmatchedPickupCache deleted pickup caches: $deleted")
                }

            } catch (_: Exception) {
            }
        }
    }

    /**
     * Offline: an alert only. Pending local upload data: upload work is queued and logout is
     * refused with an alert. A token containing the mock marker clears the stored user on IO with
     * no server call. Otherwise the server logout must return true before the user is cleared and
     * core.loginOut finishes the activity.
     */
    private fun loginOut() {
        NetUtils.isConnected { isConnected ->
            if (isConnected) {//有网
                if (checkLocalIsHasUploadData()) {
                    UploadUtils.enqueueUploadWork()
                    InfoDialog.show(this, resources.getString(R.string.txt_Alert),resources.getString(R.string.tip_not_upload),"",resources.getString(R.string.txt_Ok)) {

                    }
                } else {
                    getLocalToken()?.let { localToken ->
                        if (localToken.contains("mocktokenmocktoken")) {
                            ktxRunOnIO {
                                updateUserInfo(null)
                            }
                        } else {
                            // The token is sent as a session cookie value, for example a token abc
                            // gives "JSESSIONID=abc".
                            val api = "JSESSIONID=${localToken}"
                            Net.logout(api)
                                .withLoading(this)
                                .toastOnError()
                                .bindUntilEvent(this, ActivityEvent.DESTROY)
                                .subscribeNext {
                                    it.data?.data?.let { data ->
                                        if (data) {
                                            updateUserInfo(null)
                                            core.loginOut(this){
                                                finish()
                                            }
                                        } else {
                                            "Log out error".toast()
                                        }
                                    }
                                }
                        }
                    }
                }
            } else {//没网
                InfoDialog.show(this, resources.getString(R.string.txt_Alert),resources.getString(R.string.tip_network_not_good),"",resources.getString(R.string.txt_Ok)) {

                }
            }
        }
    }

    /**
     * Every return to this screen reloads the driver, the summary with a refresh and the unread
     * count, and checks the engine health and the quick scan expiry.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // Log network connectivity
        val connectivityManager = Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        Log.i("devtrace", "onResume:${networkInfo != null && networkInfo.isConnected}")

        // Google Play 在传统InAppUpdate下需要处理应用恢复时的回调
        if (ChannelManager.isGoogle()) {
            // Asks Play again for the update state so a flow that was interrupted when the app
            // left the foreground can be handled.
            handleGooglePlayUpdateResume()
        }

        checkFlutterEngineHealth()

        // Upload tracking is initialised and background upload work scheduled before any data is
        // reloaded.
        UploadTrackTask.INSTANCE.initItems()
        backgroundUploadWork()
        loadData(true)
        getUnReadNum()

        // Shows the cached flags at once; loadData's driver info overwrites both when it arrives.
        mDataBinding.tvDriverPerformance.visibility=isEnablePerformance().toVisibility()
        mDataBinding.rlQuickScan.visibility=isEnableScanToNewRoute().toVisibility()

        // Quick scan cache expires 9 hours after the scan started
        val quickScanStartTime=getQuickScanStartTime()
        // 9 * 60 * 60 * 1000 = 32,400,000 ms; a start time of 0 or less means no quick scan is
        // running and skips the check.
        if(quickScanStartTime>0&&(System.currentTimeMillis()-quickScanStartTime)>=  9 * 60 * 60 * 1000){
            clearQuickScanCache()
            Log.i("devtrace","clearQuickScanCache")
        }
    }

    /**
     * Checks the two fixed engine ids on IO and passes only the unhealthy ones to
     * checkAndFixEngineHealth; with both healthy it just logs.
     */
    private fun checkFlutterEngineHealth() {
        try {
            ktxRunOnIO {
                val enginesToCheck = listOf(
                    "home_engine",
                    "forgotPassword_engine"
                )

                val unhealthyEngines = enginesToCheck.filter { engineId ->
                    !FlutterEngineUtils.isEngineHealthy(engineId)
                }

                if (unhealthyEngines.isNotEmpty()) {
                    Log.w("MainActivity", "Found ${unhealthyEngines.size} unhealthy engines: $unhealthyEngines")
                    CoreLog.i("EVENT-Flutter", "Found unhealthy engines: ${unhealthyEngines.joinToString(", ")}")

                    FlutterEngineUtils.checkAndFixEngineHealth(unhealthyEngines)

                    Log.i("MainActivity", "Unhealthy engines fixed")
                    CoreLog.i("EVENT-Flutter", "Unhealthy engines fixed during onResume")
                } else {
                    Log.d("MainActivity", "All engines are healthy")
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Failed to start Flutter engine health check: ${e.message}", e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted to the main looper, so monitoring stops after onDestroy returns; any error is
        // logged instead of being thrown.
        Handler(Looper.getMainLooper()).post{
            try {
                core.stopFlutterEngineMonitoring()
            } catch (e: Exception) {
                Log.e("MainActivity", "Error stopping Flutter engine monitoring: ${e.message}", e)
            }
        }
    }

    /**
     * Each response is cached by its own subscriber, ReasonCacheCompleter or
     * LocalDictionaryCacher, so one failing does not block the other.
     */
    private fun getReasonLocal() {
        // The reasons (with the location report frequency) and the dictionary are each cached
        // from their own response.
        DeliveriesNet.configs()
            .subscribeNext(ReasonCacheCompleter)
        Net.dictionary()
            .subscribeNext(LocalDictionaryCacher)
    }

    private fun getUnReadNum() {
        Net.unreadCount().subscribeNext {
            it.data?.let {
                Log.i("devtrace","getUnReadNum::"+it.count)
                // A count of 0 hides the badge; 42 shows "42" and 150 shows "99+".
                mDataBinding.unReadNum.visibility = (it.count > 0).toVisibility()
                mDataBinding.unReadNum.text = if (it.count > 99) "99+" else "${it.count}"
            }
        }
    }

    private fun showLocationDialog() {
        PermissionUtils.showLocationDialog(this) {
        }
    }

    /**
     * Opens the bad weather report or the route's deliveries page once location permissions and GPS are available
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun startLocationService(isGoBadWeather: Boolean, task: TaskEntity?){
        // Every location service permission must be granted. With GPS off, enableGps is called and
        // no page opens, so the user has to tap again after enabling it; a missing permission
        // shows the location dialog instead.
        val hasPermissions = PermissionUtils.getLocationServicePermissions().all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }

        PermissionUtils.logPermissionStatus(this)
        if(hasPermissions){
             if (isGpsEnabled(this)) {
                 // GPS is already enabled
                 doBackgroundLocation(isGoBadWeather,task)
             } else {
                 // GPS is disabled - open location settings immediately
                 enableGps(this)
             }
        }else{
            showLocationDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Shadows the intent parameter with its "from" extra; only "message" opens the
        // notification center.
        val intent= intent.extras?.getString("from")
        Log.i("devtrace","onNewIntent,intent:$intent")
        if(intent=="message"){
            "/NotificationCenter/page/NotificationCenterActivity".open()
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
     * request.
     */
    @SuppressLint("NewApi")
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {

                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)

            }
        }
    }

    override fun onBackPressed() {
        // Brings the launcher to the front before the default back handling runs.
        toHome()
        super.onBackPressed()
    }

    private fun toHome() {
        val home = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_HOME)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(home)
    }

    /**
     * Opens immediately if either engine is healthy. Otherwise corrupted engines are cleaned up
     * and the start is retried after 1000 ms. String, Int and Boolean extras keep their types and
     * anything else is sent as toString, so 3L becomes "3".
     */
    private fun safeStartFlutterActivity(activityClass: Class<*>, params: Map<String, Any> = emptyMap()) {
        try {
            val testEngineIds = listOf("home_engine", "forgotPassword_engine")
            var hasAnyHealthyEngine = false
            for (engineId in testEngineIds) {
                if (FlutterEngineUtils.isEngineHealthy(engineId)) {
                    hasAnyHealthyEngine = true
                }
            }

            if (!hasAnyHealthyEngine) {
                Log.w("MainActivity", "No healthy Flutter engines available, cleaning up and retrying...")
                FlutterEngineUtils.cleanupCorruptedEngines()

                mDataBinding.root.postDelayed({
                    try {
                        val intent = Intent(this, activityClass).apply {
                            params.forEach { (key, value) ->
                                when (value) {
                                    is String -> putExtra(key, value as String)
                                    is Int -> putExtra(key, value as Int)
                                    is Boolean -> putExtra(key, value as Boolean)
                                    else -> putExtra(key, value.toString())
                                }
                            }
                        }

                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("MainActivity", "Failed to start Flutter activity after retry: ${e.message}", e)
                        "Failed to open Flutter page. Please try again.".toast()
                    }
                }, 1000)
            } else {
                val intent = Intent(this, activityClass).apply {
                    params.forEach { (key, value) ->
                        when (value) {
                            is String -> putExtra(key, value as String)
                            is Int -> putExtra(key, value as Int)
                            is Boolean -> putExtra(key, value as Boolean)
                            else -> putExtra(key, value.toString())
                        }
                    }
                }

                startActivity(intent)
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Error starting Flutter activity: ${e.message}", e)
            "Failed to open Flutter page. Please try again.".toast()
        }
    }

    private fun handleGooglePlayUpdateResume() {
        Log.e("MainActivity", "did handleGooglePlayUpdateResume")
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Success is handled on the main thread by MainSuccessCallback with
            // GooglePlayUpdateResumeListener; failures of the info request get no listener here.
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, MainSuccessCallback(0, GooglePlayUpdateResumeListener(appUpdateManager)))
        } catch (e: Exception) {
            Log.e("MainActivity", "处理Google Play更新回调失败: ${e.message}", e)
        }
    }

    /**
     * 检查Google Play更新
     */
    private fun checkGooglePlayUpdate(isHaveNoStart: Boolean) {
        // isHaveNoStart reaches GooglePlayUpdateCallback, which gets this activity to start the
        // flow; failure only logs, so the home screen keeps working without an update check.
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // 1 = immediate update, 0 = flexible update
            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, MainSuccessCallback(1, GooglePlayUpdateCallback(isHaveNoStart, this, appUpdateManager)))
            appUpdateInfoTask.addOnFailureListener { e: Exception ->
                Log.e("MainActivity", "检查Google Play更新失败: ${e.message}", e)
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Google Play更新初始化失败: ${e.message}", e)
        }
    }

    /**
     * 启动Google Play InAppUpdate
     */
    fun startGooglePlayInAppUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfo: AppUpdateInfo,
        updateType: Int
    ) {
        // In Play Core, 1 is IMMEDIATE and 0 is FLEXIBLE; when the requested type is not allowed
        // the other is tried, so a refused 1 with an allowed 0 starts a flexible flow, and if
        // neither is allowed only a log is written.
        try {
            // 检查Google Play是否支持当前更新类型
            if (!appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(updateType).build())) {
                Log.w("MainActivity", "Google Play不支持当前更新类型，尝试使用另一种类型")
                val alternativeType = if (updateType == 1) 0 else 1

                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(alternativeType).build())) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            alternativeType,
                            this,
                            REQUEST_CODE_APP_UPDATE
                        )
                        Log.d("MainActivity", "Google Play更新已启动（使用备用类型）")
                    } catch (e: Exception) {
                        Log.e("MainActivity", "启动Google Play更新失败: ${e.message}", e)
                    }
                } else {
                    Log.e("MainActivity", "Google Play不支持任何更新类型")
                }
                return
            }

            try {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    updateType,
                    this,
                    REQUEST_CODE_APP_UPDATE
                )
                Log.d("MainActivity", "Google Play更新已启动，类型: ${if (updateType == 1) "立即更新(IMMEDIATE)" else "灵活更新(FLEXIBLE)"}")
            } catch (e: Exception) {
                Log.e("MainActivity", "启动Google Play更新失败: ${e.message}", e)
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "启动Google Play更新异常: ${e.message}", e)
        }
    }

    /**
     * Button text of a task, by its dispatch and route status
     */
    fun getBtnText(item: TaskEntity): String {
        // Checked in order, so WAITING_ACCEPT wins over any route status; ACCEPTED with ASSIGNED
        // gives loading scan and with LOADING gives continue loading; TO_BE_ACCEPTED and
        // PICKING_UP match on route status alone; anything else gives "".
        return if (item.dispatchStatus == "WAITING_ACCEPT") {
            resources.getString(R.string.txt_Accept)
        } else if (item.dispatchStatus == "ACCEPTED" && (item.routeStatus == "ASSIGNED"|| item.routeStatus == "LOADING")) {
            if (item.routeStatus == "ASSIGNED") resources.getString(R.string.txt_loading_scan) else  resources.getString(R.string.txt_continue_loading)
        } else if (item.dispatchStatus == "ACCEPTED" && item.routeStatus == "START") {
            resources.getString(R.string.txt_continue_delivery)
        } else if (item.routeStatus == "TO_BE_ACCEPTED") {
            resources.getString(R.string.txt_to_be_picked_up_big)
        } else if (item.routeStatus == "PICKING_UP") {
            resources.getString(R.string.txt_continue_pickup)
        } else ""
    }

    /**
     * Accepts a dispatched route and reloads the list
     */
    @SuppressLint("CheckResult")
    fun acceptRoute(dispatchId: String) {
        // A successful accept reloads with a refresh, so the list is rebuilt rather than appended;
        // errorTips is in the chain for failures.
        Net.acceptRoute(dispatchId)
            .withLoading(this)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { actData ->
                loadData(true)
            }
    }

    /**
     * Accepts a pickup route and reloads the list
     */
    @SuppressLint("CheckResult")
    fun pickupAcceptRoute(routeId: String) {
        // Same chain as acceptRoute, calling the pickup accept request with a route id.
        Net.acceptPickup(routeId)
            .withLoading(this)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { result ->
                loadData(true)
            }
    }

    /**
     * Rejects a route and reloads the list
     */
    @SuppressLint("CheckResult")
    fun rejectRoute(routeId: String) {
        // Same chain as acceptRoute; a successful reject reloads the list with a refresh.
        Net.rejectRoute(routeId)
            .withLoading(this)
            .errorTips()
            .bindUntilEvent(this, ActivityEvent.DESTROY)
            .subscribeNext { result ->
                loadData(true)
            }
    }

    /**
     * Opens the bad weather report, or the deliveries page of the given task
     */
    private fun doBackgroundLocation(isGoBadWeather: Boolean,task:TaskEntity?) {
        // Null task fields are sent as "" so the deliveries page always gets string values; the
        // refresh flag is cleared only after the page has been opened.
        if(isGoBadWeather){
            "/BadWeather/page/BadWeatherReportActivity".open()
        }else{
            task!!
            "/deliveries/page/deliveriesActivity".withParam(
                "dispatchId_key" to task.dispatchId,
                "route_id_key" to (task.routeId?:""),
                "parcelType" to (task.parcelType?:""),
                "parcelCount" to (task.parcelCount?:""),
                "routeName" to (task.routeName?:""),
                "needRefresh" to needRefreshDeliveries
            ).open(this)
            needRefreshDeliveries = false
        }
    }

    /**
     * Checks the official channel for a new version
     */
    private fun checkOfficialUpdate(isHaveNoStart: Boolean) {
        // The response goes to OfficialUpdateCallback along with whether any route has started.
        Net.checkUpdate()
            .subscribeNext(OfficialUpdateCallback(isHaveNoStart))
    }

    companion object {

        /**
         * Passed to each Play update flow that startGooglePlayInAppUpdate starts.
         */
        private const val REQUEST_CODE_APP_UPDATE = 1001
    }
}
