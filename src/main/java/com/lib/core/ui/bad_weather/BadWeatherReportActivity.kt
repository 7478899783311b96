/*
 * Shows a screen of bad weather reports and refreshes the list on every resume and on
 * pull-to-refresh. initView wires the title, the back and add buttons and the refresh layout,
 * starts the location service, and binds the adapter to dataList. getData fetches the reports
 * through Net and replaces the contents of dataList. It puts a single EmptyWrapper in the list
 * when no reports come back, then redraws the list. Each report row is filled by bindItem, which
 * loads the evidence image with Glide through loadEvidenceImage.
 */
package com.lib.core.ui.bad_weather

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lib.arouter.router.open
import com.lib.core.R
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.core
import com.lib.core.databinding.ActivityBadWeatherBinding
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.ifTrue
import com.lib.core.extensions.registerEmpty
import com.lib.core.extensions.subscribeNext
import com.lib.core.extensions.with
import com.lib.core.net.Net
import com.lib.core.net.entity.BadWeatherReportEntity
import com.lib.core.net.entity.EmptyWrapper
import com.lib.core.utils.formatISO8601ToFriendly
import com.lib.core.utils.startLocationService
import com.lib.widget.extensions.singleClick
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.kotlin.bindUntilEvent
import zenvirel.ZenviRel
import zenvirel.viewinjector.IViewInjector

@Route(path = "/BadWeather/page/BadWeatherReportActivity")
class BadWeatherReportActivity : MVVMActivity<ActivityBadWeatherBinding, BaseViewModel>() {

    val dispatchId: String by bindExtra("dispatchId")

    /**
     * This one list instance is shared with the adapter. It holds either report entities or a
     * single EmptyWrapper placeholder, never both.
     */
    private val dataList = ArrayList<Any>()
    /**
     * The adapter is built on first access and also attaches itself to the RecyclerView with a
     * vertical LinearLayoutManager. Report rows use the item_bad_weather layout filled by
     * bindItem.
     */
    private val adapter: ZenviRel by lazy {
        ZenviRel.create()
                .registerEmpty()
                .register(BadWeatherReportEntity::class.java, R.layout.item_bad_weather) { data, injector ->
                    bindItem(data, injector)
                }
                .attachTo(mDataBinding.list.apply {
                    layoutManager = LinearLayoutManager(this@BadWeatherReportActivity)
                })
    }

    fun getData() {
        // The trailing lambda retries the request from the error view
        Net.getBadWeatherReport().with(mDataBinding.sf, mDataBinding.sm, dataList.isEmpty()) { getData() }
                .bindUntilEvent(this, ActivityEvent.DESTROY)
                .subscribeNext {
                    // The list is cleared first so that repeated loads from onResume or a refresh
                    // replace the rows instead of appending duplicates.
                    dataList.clear()
                    // A null data field is treated like an empty result and ends in the
                    // EmptyWrapper placeholder.
                    it.data?.also {
                        dataList.addAll(it)
                    }
                    dataList.isEmpty().ifTrue {
                        dataList.add(EmptyWrapper())
                    }
                    // A full refresh is used because the whole list content is replaced.
                    adapter.notifyDataSetChanged()
                }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun initView() {
        core.mainPageInit(this)

        mDataBinding.titleTv.text = SpanUtils().append(resources.getString(R.string.settings_bad_weather_key)).create()

        mDataBinding.backIV.singleClick {
            finish()
        }

        mDataBinding.addIV.singleClick {
            "/BadWeatherEdit/page/BadWeatherEditActivity".open(this)
        }

        // Only pull-to-refresh is used; the request fetches the whole list at once, so paging is
        // switched off.
        mDataBinding.sm.setEnableLoadMore(false)
        // Pull-to-refresh reloads the report list
        mDataBinding.sm.setOnRefreshListener { getData() }

        startLocationService(this)
        // This first access creates the adapter and gives it the same list that getData later
        // fills, so getData only has to notify it.
        adapter.updateData(dataList)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume brings in a report added on the edit screen once the user comes
        // back.
        getData()
    }

    companion object {
        /**
         * A null location is shown as an empty string rather than failing the bind.
         */
        fun bindItem(entity: BadWeatherReportEntity, injector: IViewInjector) {
            injector.text(R.id.time, formatISO8601ToFriendly(entity.createdAt))
                    .text(R.id.location, entity.location ?: "")
                    .text(R.id.zipcode, entity.zipCode)
                    .text(R.id.weather, entity.weatherType)
                    .with<ImageView>(R.id.ivImg) {
                        loadEvidenceImage(entity, it)
                    }
        }

        /**
         * Both listener callbacks return false, so Glide still does its default work: it sets the
         * bitmap on success and applies its normal failure handling after the log line.
         */
        fun loadEvidenceImage(item: BadWeatherReportEntity, view: ImageView) {
            Glide.with(view)
                    .asBitmap()
                    .load(item.evidenceImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                        ): Boolean {
                            Log.i("jsmith", "GlideException:$e")
                            return false
                        }

                        override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    // Keep the image at its original size
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .into(view)
        }
    }
}
