package com.mellevex.driver.deliveries

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.cache.setSaveLocalPhoto
import com.lib.core.cache.updateLoginToken
import com.lib.core.net.Net
import com.lib.core.net.deliveries.DeliveriesNet
import com.lib.core.net.deliveries.entity.DeliveriesChildEntity
import com.lib.core.net.deliveries.entity.Variables
import com.lib.core.ui.dialog.InfoDialog
import com.mellevex.driver.AppHost
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf

/** Dana's route in progress (seed) and the steps the deliveries tests share. */
object DeliveriesHost {
    const val DISPATCH = "9401"
    const val ROUTE = "5401"

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Dana signs in as the login screen does, on a phone that lets the app use location, camera and pictures. */
    fun signIn() {
        AppHost.backend()
        val login = await(Net.login("dana", "dana-7531"))
        updateLoginToken(login.payload!!.authToken!!)
        setSaveLocalPhoto(false)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES
        )
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /** The app's answer to a call; its results arrive on the main looper, which this lets run. */
    fun <T : Any> await(call: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        call.subscribe({ value = it }, { error = it })
        check(AppHost.waitFor({ value != null || error != null }, 15_000)) { "no answer" }
        error?.let { throw it }
        return value!!
    }

    /** Opens a screen by its route, as the app's own callers do. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(path: String, vararg extras: Pair<String, Any>): T {
        path.withParam(*extras).open(app)
        return checkNotNull(AppHost.next(10_000)) { "$path did not open" } as T
    }

    fun openDeliveries(dispatchId: String = DISPATCH, routeId: String = ROUTE, parcelType: String = "PARCEL"): Activity =
        open("/deliveries/page/deliveriesActivity", "dispatchId_key" to dispatchId, "route_id_key" to routeId,
            "parcelType" to parcelType, "parcelCount" to "8", "routeName" to "SF-Marina-04")

    /** A stop of the route the way the list hands it to the stop screens. */
    fun stop(trackingNo: String, dispatchId: String = DISPATCH, routeId: String = ROUTE): DeliveriesChildEntity {
        for (status in listOf(Variables.outForDelivery, Variables.delivered, Variables.failedAttempt)) {
            await(DeliveriesNet.currentRouteParcels(status, dispatchId, routeId)).data.orEmpty()
                .flatMap { it.subItems }.firstOrNull { it.trackingNo == trackingNo }?.let {
                    it.dispatchId = dispatchId
                    it.routeId = routeId
                    it.status = status
                    return it
                }
        }
        error("no stop $trackingNo")
    }

    fun idle(millis: Long = 300) {
        AppHost.waitFor({ false }, millis)
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The list's rows once it has laid them out. */
    fun rows(list: RecyclerView, atLeast: Int = 1): List<View> {
        AppHost.waitFor({
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.childCount >= atLeast
        }, 10_000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The list row showing the text. */
    fun row(list: RecyclerView, text: String): View {
        var found: View? = null
        AppHost.waitFor({ rows(list).firstOrNull { AppHost.texts(it).contains(text) }.also { found = it } != null }, 10_000)
        return checkNotNull(found) { "no row $text" }
    }

    fun infoDialog(activity: FragmentActivity): InfoDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().firstOrNull { it.dialog?.isShowing == true }

    /** Presses the right-hand button of the alert the screen shows, if it shows one. */
    fun confirmIfAsked(activity: FragmentActivity) {
        if (AppHost.waitFor({ infoDialog(activity) != null }, 2_000)) {
            infoDialog(activity)!!.dialog!!.findViewById<View>(R.id.commitTv).performClick()
            idle()
        }
    }

    fun dismissDialogs(activity: FragmentActivity) {
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        idle()
    }

    /** Picks a drop-off location or a reason on the picker the screen opens from its select row. */
    fun pick(activity: Activity, title: String) {
        click(activity, R.id.rlSelect)
        val picker = checkNotNull(AppHost.next(10_000)) { "no picker" }
        row(picker.findViewById(R.id.selectRV), title).findViewById<View>(R.id.item).performClick()
        idle()
        click(picker, R.id.tvSave)
        check(picker.isFinishing) { "the picker stayed open" }
    }

    /** Pictures in the folder the gallery stand-in picks from. */
    fun gallery(count: Int): File {
        val dir = File(app.cacheDir, "gallery-$count").apply { mkdirs() }
        repeat(count) { n ->
            val picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40 * n, 90, 160)) }
            FileOutputStream(File(dir, "pod_$n.jpg")).use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        System.setProperty("stubs.imagepicker.dir", dir.absolutePath)
        return dir
    }

    /** Adds the gallery's pictures through the camera screen the add tile opens, then goes back. */
    fun addPhotosFromGallery(activity: Activity, count: Int) {
        gallery(count)
        rows(activity.findViewById(R.id.imgRV)).last().findViewById<View>(R.id.parentRL).performClick()
        val camera = checkNotNull(AppHost.next(10_000)) { "no camera" }
        click(camera, R.id.goSelect)
        check(AppHost.waitFor({ com.lib.core.ui.deliveries.CompleteStopActivity.selectedFiles().size >= count }, 15_000)) { "no photos" }
        if (!camera.isFinishing) camera.finish()
        idle()
    }

    fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
