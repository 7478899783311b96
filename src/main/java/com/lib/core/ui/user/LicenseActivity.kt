/*
 * Shows a driver's licence details, filled from a UserDetail passed as a JSON extra, and lets the
 * expiration date and issuing state be changed through pickers. initView parses the JSON once and
 * fills the fields, masking the licence number. Each picker callback builds a map of the user id
 * plus one field and hands it to updateDriver, which sends it and, on success, copies the sent
 * value into the matching field. A tap outside a focused EditText drops its focus and hides the
 * keyboard.
 */
package com.lib.core.ui.user

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.MotionEvent
import android.widget.EditText
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.google.gson.Gson
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveLocalDictionary
import com.lib.core.core
import com.lib.core.databinding.ActivityLicenseBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.UserDetail
import com.lib.core.utils.dateFormat
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/License/page/LicenseActivity")
class LicenseActivity : MVVMActivity<ActivityLicenseBinding, UserViewModel>() {
    val json by bindExtra<String>("userInfo")
    private var user: UserDetail? = null

    /**
     * On ACTION_DOWN, a tap whose raw screen coordinates fall outside the focused EditText's
     * visible rectangle clears its focus and hides the keyboard. The event is still passed to
     * super in every case, so the tap reaches the view under it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // 判断当前点击坐标是否在EditText范围内
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    // 清除输入框焦点、关闭键盘
                    view.clearFocus()
                    KeyboardUtils.hideSoftInput(this)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        core.mainPageInit(this)
        user = Gson().fromJson(json, UserDetail::class.java)
        user?.let {
            mDataBinding.tvExpiration.setText(it.licenseExpirationDate.toString())
            // Shown masked rather than in full; see formatLicenseIdNo.
            mDataBinding.tvID.setText(formatLicenseIdNo(it.licenseIdNo))
            mDataBinding.tvIssue.setText(it.licenseIssueState.toString())
        }
        mDataBinding.rlExpiration.setOnClickListener { expirationDateSelect() }
        mDataBinding.rlState.setOnClickListener { selectState() }


    }

    // Masks the licence number down to its first and last character
    private fun formatLicenseIdNo(licenseIdNo: String?): String {
        // Trims before masking, so " AB1234 " becomes A......4. A one-character value repeats that
        // character, giving Z......Z, and a null or empty value gives an empty string.
        if (!licenseIdNo.isNullOrEmpty()) {
            val trimmed = licenseIdNo.trim()
            return "${trimmed.first()}......${trimmed.last()}"
        }
        return ""
    }

    /**
     * Loading is applied unless the map carries licenseIdNo, and neither call in this file sends
     * that key. On success the first key matched in the else-if chain picks the field, e.g. {id=7,
     * licenseIssueState=X} rewrites only tvIssue with X. A licenseIdNo update would show the raw
     * number, not the masked form.
     */
    private fun updateDriver(map: HashMap<String, String>) {
        val observable = Net.updateDriver(map)
        if (!map.containsKey("licenseIdNo")) {
            observable.withLoading(this)
        }
        observable.toastOnError()
            .subscribeNext {
                if (map.containsKey("licenseExpirationDate")) {
                    mDataBinding.tvExpiration.setText(map["licenseExpirationDate"])
                } else if (map.containsKey("licenseIdNo")) {
                    mDataBinding.tvID.setText(map["licenseIdNo"])
                } else if (map.containsKey("licenseIssueState")) {
                    mDataBinding.tvIssue.setText(map["licenseIssueState"])
                }
            }
    }

    private fun expirationDateSelect() {
        KeyboardUtils.hideSoftInput(this@LicenseActivity)
        // Runs on submit: the chosen date goes through dateFormat and is sent with the user id, so
        // user must already be parsed.
        val builder = TimePickerBuilder(this@LicenseActivity) { date, _ ->
            val params = hashMapOf<String, String>()
            params["id"] = user!!.id.toString()
            params["licenseExpirationDate"] = dateFormat(date!!)
            updateDriver(params)
        }
        // picker type, texts and colors
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setCancelText(resources.getString(R.string.txt_cancel))
        builder.setSubmitText(resources.getString(R.string.txt_Submit))
        builder.setOutSideCancelable(false)
        builder.setDividerColor(Color.DKGRAY)
        builder.setSubmitColor(Color.BLACK)
        builder.setCancelColor(Color.BLACK)
        builder.setOutSideColor(0x30000000)
        builder.build().show()
    }

    private fun selectState() {
        val local = saveLocalDictionary
        KeyboardUtils.hideSoftInput(this@LicenseActivity)
        // With no cached dictionary the tap opens nothing.
        if (local != null) {
            val items = local.states.values.toList()
            // The first callback argument is the row in the first column, which indexes items, the
            // state values in the map's iteration order.
            val builder = OptionsPickerBuilder(this) { index, _, _, _ ->
                val city = items[index].toString()
                val params = hashMapOf<String, String>()
                params["id"] = user!!.id.toString()
                params["licenseIssueState"] = city
                updateDriver(params)
            }
            // picker texts, colors and sizes
            builder.setCancelText(resources.getString(R.string.txt_cancel))
            builder.setSubmitText(resources.getString(R.string.txt_Submit))
            builder.setOutSideCancelable(false)
            builder.setDividerColor(Color.DKGRAY)
            builder.setContentTextSize(21)
            builder.setSubmitColor(Color.BLACK)
            builder.setCancelColor(Color.BLACK)
            builder.setOutSideColor(0x30000000)
            val pvOptions = builder.build<Any>()
            pvOptions.setPicker(items)
            pvOptions.show()
        }
    }
}
