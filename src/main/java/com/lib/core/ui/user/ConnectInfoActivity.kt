/*
 * Shows a driver's contact address, filled from a UserDetail passed as a JSON extra, and lets the
 * country and state be changed through option pickers over the locally cached dictionary. initView
 * parses the JSON once and fills the fields, and the row taps open the pickers. onCountrySelected
 * and onProvinceSelected build a map of the user id plus one field, and updateDriver sends it and,
 * on success, writes the sent value into the matching field. Since user is never replaced, later
 * picks compare against the values present when the screen opened.
 */
package com.lib.core.ui.user

import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.blankj.utilcode.util.KeyboardUtils
import com.google.gson.Gson
import com.lib.core.R
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveLocalDictionary
import com.lib.core.core
import com.lib.core.databinding.ActivityConnectInfoBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.UserDetail
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/ConnectInfo/page/ConnectInfoActivity")
class ConnectInfoActivity : MVVMActivity<ActivityConnectInfoBinding, UserViewModel>() {
    /**
     * Raw JSON read through bindExtra under the key userInfo; initView decodes it into user.
     */
    val json by bindExtra<String>("userInfo")
    /**
     * Null until initView parses json; the selection handlers dereference it with !!, so they need
     * a parsed user first.
     */
    private var user: UserDetail? = null

    override fun initView() {
        core.mainPageInit(this)
        user = Gson().fromJson(json, UserDetail::class.java)
        user?.let {
            // Each nullable contact field falls back to an empty string, so a missing value shows
            // as blank text.
            mDataBinding.tvAddress.setText(it.contactAddress1?.toString() ?: "")
            mDataBinding.tvCountry.setText(it.contactCountry?.toString() ?: "")
            mDataBinding.tvState.setText(it.contactProvince?.toString() ?: "")
            mDataBinding.tvCity.setText(it.contactCity ?: "")
            mDataBinding.tvZipCode.setText(it.contactZipCode ?: "")
        }
        mDataBinding.rlCountry.setOnClickListener { countrySelect() }
        mDataBinding.rlState.setOnClickListener { provinceSelect() }
    }

    /**
     * The map holds id plus the one field being changed. The loading call runs only when the map
     * has no zip code, address or city key, which covers the country and state picks made here. On
     * success the first key matched in the else-if chain picks the field, e.g. {id=7,
     * contactProvince=X} rewrites only tvState with X.
     */
    private fun updateDriver(map: HashMap<String, String>) {
        val observable = Net.updateDriver(map)
        if (!map.containsKey("contactZipCode") && !map.containsKey("contactAddress1") && !map.containsKey("contactCity")) {
            observable.withLoading(this)
        }
        observable.toastOnError().subscribeNext {
            if (map.containsKey("contactAddress1")) {
                mDataBinding.tvAddress.setText(map["contactAddress1"])
            } else if (map.containsKey("contactCountry")) {
                mDataBinding.tvCountry.setText(map["contactCountry"])
            } else if (map.containsKey("contactProvince")) {
                mDataBinding.tvState.setText(map["contactProvince"])
            } else if (map.containsKey("contactCity")) {
                mDataBinding.tvCity.setText(map["contactCity"])
            }else if (map.containsKey("contactZipCode")) {
                mDataBinding.tvZipCode.setText(map["contactZipCode"])
            }
        }
    }

    /**
     * Takes the item list and chosen index of a selection and sends the new country. If it differs
     * from the country parsed at open, the shown state is blanked, because a state from the old
     * country no longer fits; only the text changes and no state update is sent.
     */
    fun onCountrySelected(items: List<*>, index: Int) {
        val national =  items[index].toString()
        val params = hashMapOf<String, String>()
        params["id"] = user!!.id.toString()
        params["contactCountry"] = national
        if (params["contactCountry"] != user!!.contactCountry){
            mDataBinding.tvState.setText("")
        }
        updateDriver(params)
    }

    fun onProvinceSelected(items: List<*>, index: Int) {
        val province = items[index].toString()
        val params = hashMapOf<String, String>()
        params["id"] = user!!.id.toString()
        params["contactProvince"] = province
        updateDriver(params)
    }

    private fun countrySelect() {
        KeyboardUtils.hideSoftInput(this@ConnectInfoActivity)
        val local = saveLocalDictionary
        // With no cached dictionary the tap does nothing and no picker opens.
        if (local != null) {
            // Rows are the dictionary's country values in the map's iteration order, and a
            // selected index points back into this same list.
            val items = local.countries.values.toList()
            val builder = OptionsPickerBuilder(this, ConnectInfoListener(items, this, 1))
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

    /**
     * Same picker setup as countrySelect, but over the cached states and with 0 instead of 1 as
     * the listener's last argument.
     */
    private fun provinceSelect() {
        KeyboardUtils.hideSoftInput(this@ConnectInfoActivity)
        val local = saveLocalDictionary
        if (local != null) {
            val items = local.states.values.toList()
            val builder = OptionsPickerBuilder(this, ConnectInfoListener(items, this, 0))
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
