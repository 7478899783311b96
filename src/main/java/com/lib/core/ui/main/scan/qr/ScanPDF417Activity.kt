/*
 * Reads a PDF417 barcode through the ZXing scanner view, takes a birth year from the text after
 * the "DBB" marker, turns it into an age and sends that age back to the calling activity as a
 * result. The user can instead type an age into a dialog, and the result carries a tag that says
 * which path produced it. The CaptureManager is created in onCreate, and each lifecycle and
 * permission callback is passed on to it. Every decode is single-shot, so any path that should
 * keep scanning has to call decodeSingle again.
 */
package com.lib.core.ui.main.scan.qr

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.hjq.shape.layout.ShapeRelativeLayout
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.databinding.ActivityScanPdf417Binding
import com.lib.core.ui.dialog.AddAgeDialog
import com.lib.core.utils.MediaPlayerUtil
import com.lib.core.utils.getCurrentYearUsingCalendar
import com.lib.core.utils.toast.toast
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.visible
import com.lib.widget.extensions.wait

@RequiresApi(Build.VERSION_CODES.N)
class ScanPDF417Activity : MVVMActivity<ActivityScanPdf417Binding, BaseViewModel>(),
    BarcodeCallback{
    /**
     * These two strings are put in the result under "age_input_type" so the caller can tell a
     * typed age from a scanned one.
     */
    val manualInput = "MANUAL_INPUT"
    private var scan_rl: ShapeRelativeLayout? = null
    private var iv_scan: ImageView? = null
    private var tv_scan: TextView? = null
    private val idScan = "ID_SCAN"
    private var capture: CaptureManager? = null
    private var lightStatus: Boolean = false // 默认熄灭

    /**
     * ZXing calls this once for each decodeSingle request, which may be on a thread other than the
     * UI thread.
     */
    override fun barcodeResult(result: BarcodeResult?) {
        result?.result?.let {
            it.text?.let { scanResult ->
                Log.i("jsmith", "barcodeResult:${scanResult}")
                // The eight characters after "DBB" hold the birth date, its last four the year
                if (scanResult.contains("DBB") && scanResult.length >= scanResult.indexOf("DBB") + 11) {
                    // The length check above makes sure these eight characters exist. For example,
                    // "DBB" at index 10 needs a length of at least 21, and the substring is then
                    // taken from 13 to 21.
                    val birth = scanResult.substring(
                        scanResult.indexOf("DBB") + 3,
                        scanResult.indexOf("DBB") + 11
                    )
                    val birthYear = birth.substring(4)
                    Log.i("jsmith", "barcodeResult,birth:${birth},birthYear:${birthYear}")
                    // Age counts whole years only, so month and day are ignored. A non-numeric
                    // year or a year in the future leads to a rescan instead of a verdict.
                    if (birthYear.toIntOrNull() != null && (getCurrentYearUsingCalendar() - birthYear.toInt()) >= 0) {
                        MediaPlayerUtil.audioPlayer(this@ScanPDF417Activity)
                        backSuccess(getCurrentYearUsingCalendar() - birthYear.toInt(),idScan)
                    } else {
                        reScan()
                    }
                } else {
                    reScan()
                }
            }
        }
    }


    /**
     * This is required by BarcodeCallback; candidate points are not used.
     */
    override fun possibleResultPoints(list: MutableList<com.google.zxing.ResultPoint>?) {
    }

    override fun initView() {
        scan_rl = findViewById(R.id.scan_rl)
        iv_scan = findViewById(R.id.iv_scan)
        tv_scan = findViewById(R.id.tv_scan)
        mDataBinding.root.paddingStatus(this)
        mDataBinding.backIv.singleClick {
            finish()
        }
        // The second argument, 0 or 1, picks which handler the shared listener class calls for
        // each view.
        mDataBinding.lightCv.setOnClickListener(ScanPdf417ClickListener(this, 0))
        mDataBinding.tvAge.setOnClickListener(ScanPdf417ClickListener(this, 1))
    }

    /**
     * The torch and the light's background change together, and lightStatus remembers which state
     * is on.
     */
    fun onLightClick() {
        if (lightStatus) {
            mDataBinding.lightBg.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            mDataBinding.zxingBarcodeScanner.barcodeView.setTorch(false)
            lightStatus = false
        } else {
            mDataBinding.lightBg.setBackgroundColor(android.graphics.Color.WHITE)
            mDataBinding.zxingBarcodeScanner.barcodeView.setTorch(true)
            lightStatus = true
        }
    }

    fun onAgeClick() {
        // The dialog's value is converted with toInt, so it must be numeric.
        AddAgeDialog.show(this) {
            backSuccess(it.toInt(),manualInput)
        }
    }

    private fun reScan(){
        "Scan failed, try again".toast()
        // The scan is armed again after 3000 ms, and any exception from that attempt is dropped.
        wait(3000) {
            try {
                mDataBinding.zxingBarcodeScanner.decodeSingle(this)
            } catch (_: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The manager must exist before the lifecycle callbacks below forward to it.
        capture = CaptureManager(this, mDataBinding.zxingBarcodeScanner)
        capture?.initializeFromIntent(intent, savedInstanceState)
        if (capture != null) {
            capture!!.setShowMissingCameraPermissionDialog(true, "")
        }
        // This starts the first single-shot decode; later ones come only from reScan.
        mDataBinding.zxingBarcodeScanner.decodeSingle(this)
    }

    override fun onResume() {
        super.onResume()
        if (capture != null) {
            capture!!.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (capture != null) {
            capture!!.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (capture != null) {
            capture!!.onDestroy()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (capture != null) {
            capture!!.onSaveInstanceState(outState)
        }
    }

    /**
     * The scanner view gets the key first, and the activity handles it only if the scanner does
     * not.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return mDataBinding.zxingBarcodeScanner.onKeyDown(keyCode, event) || super.onKeyDown(
            keyCode,
            event
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (capture != null) {
            capture!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The result view is updated on the UI thread because barcodeResult may call this from
     * elsewhere.
     */
    fun backSuccess(age: Int, inputType: String) {
        // For example, 21 and 150 pass, 20 shows the under-age message and 151 shows the
        // invalid-age message. Both failures get the error icon and stroke colour.
        val isSuccess = age in 21..150
        runOnUiThread {
            scan_rl?.shapeDrawableBuilder?.setStrokeColor(android.graphics.Color.parseColor(if (isSuccess) "#007953" else "#db2b33"))
                ?.intoBackground()
            val messageTxt = when {
                age < 21 -> this.resources.getString(R.string.idscan_error_tips_key)

                age > 150 -> this.resources.getString(
                    R.string.idscan_invalid_age_key
                )

                else -> this.resources.getString(R.string.success_key)
            }
            iv_scan?.setImageResource(if (isSuccess) R.drawable.idscan_verify_succ_icon else R.drawable.idscan_verify_error_icon)
            tv_scan?.text = messageTxt;
            iv_scan?.visible()
            tv_scan?.visible()
            // Only a passing age returns a result, and it does so after 2000 ms so the verdict
            // stays on screen. A failed age leaves the activity open.
            if (isSuccess) {
                wait(2000) {
                    val intent = Intent().apply {
                        putExtra("idScan_age", age)
                        putExtra("age_input_type", inputType)
                    }
                    this.setResult(Activity.RESULT_OK, intent)
                    this.finish()
                }
            }
        }
    }
}
