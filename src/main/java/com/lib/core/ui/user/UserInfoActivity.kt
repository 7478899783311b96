/*
 * Shows the profile details of the driver held in the local userInfo cache, and sends edits of
 * single fields back to the server. initView sets up the row clicks, loads the driver details and
 * fills the dictionary cache if it is empty. onResume loads again, so the details are fetched
 * afresh each time the screen resumes. The fetched detail is kept in user, which is read by the
 * renderer, by the two route handlers and by the birth date update. Each edit is a map of id plus
 * one field, and on success only that field's view changes, with no reload.
 */
package com.lib.core.ui.user

import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.lib.arouter.router.open
import com.lib.arouter.router.withParam
import com.lib.core.ResourceIds
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.saveLocalDictionary
import com.lib.core.cache.userInfo
import com.lib.core.core
import com.lib.core.databinding.ActivityUserInfoBinding
import com.lib.core.extensions.isNull
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.toastOnError
import com.lib.core.extensions.with
import com.lib.core.extensions.withLoading
import com.lib.core.net.Net
import com.lib.core.net.entity.Dictionary
import com.lib.core.net.entity.DriverInfo
import com.lib.core.net.entity.UserDetail
import com.lib.core.ui.main.JsonMapUtils
import com.lib.core.utils.dateFormat
import com.blankj.utilcode.util.KeyboardUtils
import org.json.JSONObject
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Date
import java.util.HashMap

@RequiresApi(Build.VERSION_CODES.N)
@Route(path = "/UserInfo/page/UserInfoActivity")
class UserInfoActivity : MVVMActivity<ActivityUserInfoBinding, UserViewModel>() {
    /**
     * Latest fetched driver detail; null until the first driver info request succeeds, and
     * replaced on every later load.
     */
    private var user: UserDetail? = null

    private fun birthSelect() {
        // The keyboard is hidden first so it does not cover the picker dialog.
        KeyboardUtils.hideSoftInput(this)
        val builder = TimePickerBuilder(this) { date, _ -> onBirthDateSelected(date) }
        // Shows only the year, month and day columns of the picker; hours, minutes and seconds are
        // hidden.
        builder.setType(booleanArrayOf(true, true, true, false, false, false))
        builder.setCancelText(resources.getString(ResourceIds.string.txt_cancel))
        builder.setSubmitText(resources.getString(ResourceIds.string.txt_Submit))
        builder.setCancelColor(Color.BLACK)
        builder.setSubmitColor(Color.BLACK)
        builder.build().show()
    }

    /**
     * Sends an update with the driver id and the picked date formatted by dateFormat, so only the
     * birth date field changes.
     */
    private fun onBirthDateSelected(date: Date?) {
        val map = hashMapOf<String, String>()
        map["id"] = user!!.id.toString()
        map["birthDate"] = dateFormat(date!!)
        updateDriver(map)
    }

    /**
     * Fetches the dictionary from the server only when the local copy is missing, so this runs at
     * most until one fetch succeeds.
     */
    private fun cacheControl() {
        val cached = saveLocalDictionary
        if (cached.isNull()) {

            Net.dictionary().subscribeNext {
                val data = it.data
                // A response with no data saves nothing, so the next call to this method tries the
                // fetch again.
                if (data != null) {
                    // The typed response is written back to JSON so that each section can be read
                    // by its key name.
                    val json = JSONObject(Gson().toJson(data))
                    val countries =
                        JsonMapUtils.getJsonStringMap(json, "countries", "getString(...)") as Map<String, Any?>
                    // A LinkedHashMap keeps the two countries in the order they are put in; every
                    // other country in the response is left out.
                    val countryMap = LinkedHashMap<String, Any>()
                    countryMap["United States"] = countries["United States"] as Any
                    countryMap["Canada"] = countries["Canada"] as Any
                    val dictionary =
                        Dictionary(
                            countryMap,
                            JsonMapUtils.getJsonStringMap(json, "regions", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(json, "states", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(json, "canadaStates", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(json, "vehicleSizes", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "vehicleTypes",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "raceEthnicityList",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "languages",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "languageLevels",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(json, "jobTypes", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(json, "sexes", "getString(...)") as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "jobTitles",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "workSchedules",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "facilityCodes",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "workCountries",
                                "getString(...)"
                            ) as Map<String, String>,
                            JsonMapUtils.getJsonStringMap(
                                json,
                                "weatherTypes",
                                "getString(...)"
                            ) as Map<String, String>
                        )
                    // Once saved, the isNull check above stops later calls from going to the
                    // network.
                    saveLocalDictionary = dictionary
                    Log.i("tracer", "dictionary:::" + Gson().toJson(dictionary))
                }
            }
        }
    }

    /**
     * Does nothing if no driver info is cached, since the request needs its id.
     */
    private fun load() {
        val info: DriverInfo? = userInfo
        if (info != null) {
            // Retrying from the state view reloads the driver details.
            val observable = Net.driverInfo(info.id.toString())
                .with(mDataBinding.stateSf) { load() }!!
                .toastOnError()
            // The field is set before setData runs, because setData reads it.
            observable.subscribeNext { user = it.data
                setData() }
        }
    }

    /**
     * Fills the views from user; names that are null are shown as empty text, and the phone and ID
     * numbers are masked.
     */
    private fun setData() {
        user?.let {
            mDataBinding.tvPhone.text = formatPhoneNumber(it.phoneNo1)
            mDataBinding.tvLastName.text = if (it.lastName == null) "" else it.lastName
            mDataBinding.tvFirstName.text = if (it.firstName == null) "" else it.firstName
            mDataBinding.tvMiddleName.text = if (it.middleName == null) "" else it.middleName
            mDataBinding.tvBirth.text = it.birthDate.toString()
            mDataBinding.tvID.text = formatSocialNo(it.socialNo)
        }
    }

    /**
     * The map holds the driver id plus one field, and the request sends the whole map.
     */
    private fun updateDriver(map: HashMap<String, String>) {
        val observable = Net.updateDriver(map)
        // withLoading is only called for birth date changes; updates of other fields get no
        // loading call.
        if (map.containsKey("birthDate")) {
            observable.withLoading(this)
        }
        val result = observable.toastOnError()
        // On success the first key found, in the order birthDate, firstName, middleName, lastName,
        // socialNo, picks the one view to update with the value sent; for example, a map of id and
        // birthDate updates only tvBirth.
        result.subscribeNext {
            if (map.containsKey("birthDate")) {
                mDataBinding.tvBirth.text = map["birthDate"]
            } else if (map.containsKey("firstName")) {
                mDataBinding.tvFirstName.text = map["firstName"]
            } else if (map.containsKey("middleName")) {
                mDataBinding.tvMiddleName.text = map["middleName"]
            } else if (map.containsKey("lastName")) {
                mDataBinding.tvLastName.text = map["lastName"]
            } else if (map.containsKey("socialNo")) {
                mDataBinding.tvID.text = map["socialNo"]
            }
        }
    }

    override fun initView() {
        core.mainPageInit(this)
        // Clicks on the birth date row are consumed without any action.
        mDataBinding.rlBirth.setOnClickListener(UserInfoClickListener())

        mDataBinding.rlLicense.setOnClickListener(UserInfoActionListener(this, 0))

        mDataBinding.rlContact.setOnClickListener(UserInfoActionListener(this, 1))
        // The details load first; the dictionary fetch runs on its own, and nothing here waits for
        // it.
        load()
        cacheControl()
    }

    /**
     * Does nothing until a driver detail has loaded; otherwise it passes the whole detail as JSON
     * in the userInfo route parameter.
     */
    fun onLicenseClick() {
        user?.let {
            val detail = it
            val gson = Gson()
            val route = "/License/page/LicenseActivity".withParam("userInfo" to gson.toJson(detail))
            route.open()
        }
    }

    /**
     * Works like onLicenseClick, but opens the contact info route with the same userInfo JSON
     * parameter.
     */
    fun onContactClick() {
        user?.let {
            val detail = it
            val gson = Gson()
            val route =
                "/ConnectInfo/page/ConnectInfoActivity".withParam("userInfo" to gson.toJson(detail))
            route.open()
        }
    }

    override fun onResume() {
        super.onResume()
        // Loading again here shows any changes made on the screens opened from this one.
        load()
    }

    /**
     * Keeps only the first and last characters of the trimmed number; for example, " 1234567 "
     * becomes "1......7".
     */
    private fun formatPhoneNumber(phoneNumber: String?): String {
        if (phoneNumber.isNullOrEmpty()) return ""
        val phone = phoneNumber.trim().toString()
        return phone.first() + "......" + phone.last()
    }


    /**
     * Masks the ID number the same way as the phone number: "987654321" becomes "9......1".
     */
    private fun formatSocialNo(socialNo: String?): String {
        if (socialNo.isNullOrEmpty()) return ""
        val num = socialNo.trim().toString()
        return num.first() + "......" + num.last()
    }
}
