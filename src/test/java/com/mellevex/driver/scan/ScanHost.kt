package com.mellevex.driver.scan

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.R
import com.lib.core.cache.updateLoginToken
import com.lib.core.net.Net
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.ui.main.scan.qr.ScanQrActivity2
import com.mellevex.driver.AppHost
import io.reactivex.Observable
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.robolectric.Shadows.shadowOf

/** Kai's routes (seed: 5831-5835, all his) and the steps the scan tests share. */
object ScanHost {
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Kai signs in as the login screen does, on a phone that lets the app use the camera. */
    fun signIn() {
        AppHost.backend()
        val login = await(Net.login("kai", "kai-4826"))
        updateLoginToken(login.payload!!.authToken!!)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        showToCamera(null)
    }

    fun <T : Any> await(call: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        call.subscribe({ value = it }, { error = it })
        check(AppHost.waitFor({ value != null || error != null }, 15_000)) { "no answer" }
        error?.let { throw it }
        return value!!
    }

    /** What the camera sees: a picture of a QR code holding [text], made here with zxing's encoder; null: nothing. */
    fun showToCamera(text: String?) {
        if (text == null) {
            System.clearProperty("stubs.camera.picture")
            return
        }
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, mapOf(EncodeHintType.MARGIN to 4))
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val file = File.createTempFile("camera-", ".png").apply { deleteOnExit() }
        ImageIO.write(image, "png", file)
        System.setProperty("stubs.camera.picture", file.absolutePath)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(path: String, vararg extras: Pair<String, Any>): T {
        path.withParam(*extras).open(app)
        return checkNotNull(AppHost.next(10_000)) { "$path did not open" } as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T = checkNotNull(AppHost.next(10_000)) { "nothing opened" } as T

    private val cameras = mutableListOf<ScanQrActivity2>()

    /** The scan screen the app opened; its camera runs until [closeCameras]. */
    fun camera(): ScanQrActivity2 = next<ScanQrActivity2>().also { cameras += it }

    /** Takes the picture away and closes the cameras the test opened, so none scans for the next test. */
    fun closeCameras() {
        showToCamera(null)
        cameras.forEach { it.cameraScan.release() }
        cameras.clear()
    }

    fun idle(millis: Long = 300) {
        AppHost.waitFor({ false }, millis)
    }

    fun shows(activity: Activity, text: String, timeoutMillis: Long = 10_000): Boolean =
        AppHost.waitFor({ AppHost.texts(activity.window.decorView).any { it.contains(text) } }, timeoutMillis)

    /** The list's rows' texts once it has laid them out. */
    fun rows(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { AppHost.texts(list.getChildAt(it)).joinToString("|") }
    }

    fun infoDialog(activity: FragmentActivity): InfoDialog? =
        activity.supportFragmentManager.fragments.filterIsInstance<InfoDialog>().firstOrNull { it.dialog?.isShowing == true }

    /** Presses a button (R.id.commitTv: the right one, R.id.cancelTv: the left one) of the alert the screen shows. */
    fun answer(activity: FragmentActivity, button: Int = R.id.commitTv) {
        check(AppHost.waitFor({ infoDialog(activity) != null }, 10_000)) { "no alert" }
        infoDialog(activity)!!.dialog!!.findViewById<View>(button).performClick()
        idle()
    }

    /** Whether the app asks for the screen [className]; other screens it asks for meanwhile (the update page a
     *  home screen behind may open once the route starts) are passed over. */
    fun opens(className: String, timeoutMillis: Long = 10_000): Boolean = AppHost.waitFor({
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == className } }, timeoutMillis)

    /** The next screen the app asked for, without starting it. */
    fun nextScreen(timeoutMillis: Long = 10_000): String? {
        var name: String? = null
        AppHost.waitFor({ shadowOf(app).peekNextStartedActivity()?.component?.className.also { name = it } != null }, timeoutMillis)
        return name
    }
}
