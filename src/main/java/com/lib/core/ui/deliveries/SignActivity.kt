/*
 * Captures a handwritten signature as an image and returns its saved path through the event bus.
 * The first touch on the writing view hides the tips and recolours the save button. Tapping save
 * renders the view's current drawing to a bitmap and writes it to a temp file. It then posts a
 * SignNameBack event carrying that path and closes the page.
 */
package com.lib.core.ui.deliveries

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivitySignNameBinding
import com.lib.core.event.SignNameBack
import com.lib.core.utils.file.saveToFile
import com.lib.core.utils.rx.RxBus
import com.lib.widget.HandWritingListener
import com.lib.widget.extensions.and
import com.lib.widget.extensions.gone
import com.lib.widget.extensions.singleClick
import java.io.ByteArrayOutputStream
import java.io.File

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/Sign/page/SignActivity")
class SignActivity:MVVMActivity<ActivitySignNameBinding, DeliveriesViewModel>() {
    /**
     * Evaluated once, on first access, so the millisecond timestamp stays fixed for this activity
     * instance and the logged, saved and posted paths all match. The temp_images folder under app
     * storage is created here if it is absent.
     */
    private val imageLocalPath: String by lazy {
        val localPath = File(filesDir, "temp_images")
        if (!localPath.exists()) {
            localPath.mkdirs()
        }
        localPath.absolutePath + File.separator + "sign_name_" + System.currentTimeMillis() + ".jpg"
    }

    /**
     * Draws the view onto an ARGB_8888 bitmap of its current size, so it must run after layout. A
     * zero width or height makes createBitmap throw.
     */
    private fun getBitmapFromView(handWriting: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(handWriting.width, handWriting.height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(bitmap);
        handWriting.draw(canvas);
        return bitmap
    }

    private fun takeLocalLive(){
        Log.i("jdoe","imageLocalPath:"+imageLocalPath)
        val bitmap= getBitmapFromView(mDataBinding.handWriting)
        ByteArrayOutputStream().apply {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
        }
        // Once the signature is saved, publish its path and close the page
        bitmap.saveToFile(imageLocalPath).and {
            RxBus.defaultBus.post(SignNameBack(imageLocalPath))
            finish()
        }
    }
    override fun initView() {
        core.mainPageInit(this)
        mViewModel.preTitle.set(resources.getString(R.string.txt_signature))
        mDataBinding.handWriting.handWritingListener= object : HandWritingListener {
            override fun startTouch() {
                Log.i("jdoe","did startTouch")
                // Runs on every touch start, but only the first call changes what the user sees.
                mDataBinding.llTips.gone()
                mDataBinding.tvSave.shapeDrawableBuilder?.let {
                    it.setSolidColor(Color.parseColor("#1AA3FF"));
                    it.intoBackground()
                }
            }
        }
        mDataBinding.tvSave.singleClick {
            takeLocalLive()
        }
    }

}
