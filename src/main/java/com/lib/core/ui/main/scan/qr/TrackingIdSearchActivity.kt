/*
 * Shows a searchable list of tracking ids that arrive as a JSON string extra, and returns the id
 * the user taps. initView parses the extra with Gson, fills the ZenviRel-backed list and filters
 * that list by substring on every text change. ScanQrResultHandler, created with this activity, is
 * registered for String rows. A missing or empty extra closes the screen at once.
 */
package com.lib.core.ui.main.scan.qr

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.core.ResourceIds
import com.lib.core.base.activity.iv.paddingStatus
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.databinding.ActivityTrackIdSearchBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.registerEmpty
import com.lib.widget.extensions.singleClick
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@RequiresApi(Build.VERSION_CODES.N)
class TrackingIdSearchActivity : MVVMActivity<ActivityTrackIdSearchBinding, BaseViewModel>() {

    /**
     * JSON array of strings read from the launching intent under trackIdList. If it is null or
     * empty, initView finishes the screen.
     */
    private val trackIdList: String? by bindExtra("trackIdList")

    /**
     * Built lazily, so the RecyclerView gets its LinearLayoutManager and adapter only when
     * initView first uses searchAdapter.
     */
    private val searchAdapter: ZenviRel by lazy {
        ZenviRel.create()
            .registerEmpty()
            .register(
                String::class.java,
                ResourceIds.layout.item_track_id,
                ScanQrResultHandler(this)
            )
            .attachTo(mDataBinding.trackIDList.apply {
                layoutManager = LinearLayoutManager(this@TrackingIdSearchActivity)
            }
            )
    }

    override fun initView() {
        mDataBinding.root.paddingStatus(this)
        mDataBinding.tvCancel.singleClick { finish() }
        Log.i("jsmith", "TrackingIdSearchActivity,trackIdList:" + trackIdList)
        // The anonymous TypeToken subclass keeps the List<String> element type, which Gson needs
        // to deserialize a generic list.
        val listType = object : TypeToken<List<String>>() {
        }.type
        if (!trackIdList.isNullOrEmpty()) {
            // Parsed once and never changed. Every filter pass starts from this full list, so
            // deleting characters brings earlier matches back.
            val list: List<String> = Gson().fromJson(trackIdList, listType)
            searchAdapter.updateData(list)
            // Focus moves to the search box only when there are ids to search.
            mDataBinding.editSearch.requestFocus()
            mDataBinding.editSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Example: with ids A100, B100 and A200, input A1 keeps only A100. Empty input
                // keeps all ids, because every string contains the empty string. Matching is
                // case-sensitive.
                override fun afterTextChanged(s: Editable?) {
                    val inputString = s.toString()
                    val listWhere = ArrayList<String>()
                    list.forEach {
                        if (it.contains(inputString)) {
                            listWhere.add(it)
                        }
                    }
                    // afterTextChanged already runs on the main thread, so runOnUiThread executes
                    // this block immediately.
                    runOnUiThread {
                        searchAdapter.updateData(listWhere)
                        searchAdapter.notifyDataSetChanged()
                    }
                }
            });
        } else {
            finish()
        }
    }

    /**
     * Binds one row to show the id. Tapping it returns the id to the caller as RESULT_OK under the
     * extra key no and closes this screen.
     */
    fun bindTrackIdItem(trackId: String, injector: IViewInjector) {
        injector.text(ResourceIds.id.tvTrackId, trackId)
            .clicked(ResourceIds.id.tvTrackId) { view ->
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("no", trackId)
                })
                finish()
            }

    }

}
