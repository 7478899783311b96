/*
 * Shows a list of images in a full-screen swipeable pager. start() turns the list into a JSON
 * Intent extra, adds the starting index, and picks either a shared-element transition or a
 * fade-in. onCreate reads the JSON back, attaches the lazy adapter and jumps to the starting page.
 * Each page is a PreviewItemFragmentNew built from one string. On every page change,
 * onPageSelected resets the zoom of the page left behind and updates the "n / total" indicator,
 * and finish() plays a fade-out only when the activity opened with the fade-in.
 */
package com.lib.core.ui.deliveries.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.core.ResourceIds
import com.lib.core.base.activity.BaseActivity
import com.lib.core.base.activity.mvvm.BaseViewModel
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.databinding.ActivityContentImagePreviewBinding
import com.lib.widget.PreviewViewPager

@RequiresApi(Build.VERSION_CODES.N)
class ContentImagePreviewActivity : MVVMActivity<ActivityContentImagePreviewBinding,BaseViewModel>(),
    ViewPager.OnPageChangeListener {

    /**
     * Starting page; onCreate overwrites it from KEY_INDEX, and it stays 0 when the extra is
     * absent.
     */
    var index = 0
    /**
     * Assigned in onCreate before the adapter is attached; getCount and getItem read it, so the
     * adapter must not be touched earlier.
     */
    lateinit var imagesStr: List<String>

    companion object {
        const val KEY_IMAGES = "images"
        const val KEY_FADE_OUT = "fade_out"
        const val KEY_INDEX = "index"

        fun start(
            context: Context,
            images: List<String>,
            index: Int,
            view: View? = null
        ) {
            // An empty list starts nothing, so this path always delivers a non-empty list to the
            // activity.
            if (images.isEmpty()) return
            val intent = Intent(context, ContentImagePreviewActivity::class.java)
            if (!images.isNullOrEmpty()) {
                val json = Gson().toJson(images)
                intent.putExtra(KEY_IMAGES, json)
            }
            intent.putExtra(KEY_INDEX, index)
            // The shared-element transition needs a view and a BaseActivity; in every other case
            // the fade flag is set so that finish() mirrors the fade-in.
            if (view != null && context is BaseActivity) {
                val transitionActivityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        context, view, "test"
                    )
                context.startActivity(intent, transitionActivityOptions.toBundle())
            } else {
                intent.putExtra(KEY_FADE_OUT, true)
                context.startActivity(intent)
                if (context is Activity) context.overridePendingTransition(
                    com.lib.core.R.anim.abc_fade_in,
                    com.lib.core.R.anim.empty
                )
            }
        }
    }

    private var contentVP: PreviewViewPager? = null
    private var indicatorTV: TextView? = null
    var fadeOut = false
    /**
     * -1 means no page has been selected yet, so the first onPageSelected has no earlier page to
     * reset.
     */
    var previousPos = -1

    /**
     * The fade-out override comes after super.finish() so that it applies to the closing
     * transition.
     */
    override fun finish() {
        super.finish()
        if (fadeOut) overridePendingTransition(com.lib.core.R.anim.empty, com.lib.core.R.anim.abc_fade_out)
    }

    override fun initView() {
    }
    /**
     * Lazy, so the adapter is built on first access in onCreate, after imagesStr is already
     * filled.
     */
    val adapter: FragmentPagerAdapter by lazy {
        object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return imagesStr.size
            }

            override fun getItem(position: Int): Fragment {
                Log.i("devlog","getItem imagesStr:"+imagesStr[position].toString())
                return PreviewItemFragmentNew.newInstance(imagesStr[position])
            }


            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                super.setPrimaryItem(container, position, obj)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentVP = findViewById<PreviewViewPager>(ResourceIds.id.contentVP)
        indicatorTV = findViewById<TextView>(ResourceIds.id.indicatorTV)
        mViewModel.preTitle.set("Preview")
        val string = intent.getStringExtra(KEY_IMAGES)
        val bean = Gson().fromJson<List<String>>(string,
            object : TypeToken<List<String>>() {}.type
        )
        imagesStr = bean
        Log.i("devlog","imagesStr:"+imagesStr)

        index = intent.getIntExtra(KEY_INDEX, index)
        fadeOut = intent.getBooleanExtra(KEY_FADE_OUT, false)
        contentVP?.addOnPageChangeListener(this)
        contentVP?.adapter = adapter
        contentVP?.currentItem = index
        // Called directly so the indicator is set for the starting page, because assigning
        // currentItem to its current value (such as 0) dispatches no selection. A repeated call
        // for the same page skips the reset because previousPos equals position.
        onPageSelected(index)
        // A single image needs no counter, so the indicator is hidden.
        indicatorTV?.visibility = if (imagesStr.size > 1) View.VISIBLE else View.GONE
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * instantiateItem looks up the fragment already made for previousPos. For example, swiping
     * from page 2 to page 3 of 5 zooms page 2 back out and shows "4 / 5".
     */
    override fun onPageSelected(position: Int) {
        if (previousPos != -1 && previousPos != position) {
            (contentVP?.let { adapter.instantiateItem(it, previousPos) } as PreviewItemFragmentNew).resetView()
        }
        previousPos = position
        indicatorTV?.text = "${position.plus(1)} / ${imagesStr.size}"
    }

}
