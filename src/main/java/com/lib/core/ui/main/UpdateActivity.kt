/*
 * Shows an update prompt whose skip button stays disabled during a countdown; the countdown gets
 * longer with each skip already saved. initView reads the saved skip count into skipTime and
 * currentCountDown, then starts a main-thread coroutine that redraws the skip button every second
 * until the button is enabled. Tapping skip raises and saves the count, posts SkipUpdate on RxBus
 * and closes the screen. Tapping update opens downloadUrl in a browser. The back button is
 * swallowed, so the user must choose one of the two buttons.
 */
package com.lib.core.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.core.R
import com.lib.core.base.activity.iv.paddingStatusAndNavigation
import com.lib.core.base.activity.mvvm.MVVMActivity
import com.lib.core.cache.getSkipTimes
import com.lib.core.cache.setSkipTimes
import com.lib.core.config.downloadUrl
import com.lib.core.core
import com.lib.core.databinding.ActivityUpdateBinding
import com.lib.core.event.SkipUpdate
import com.lib.core.extensions.bindExtra
import com.lib.core.ui.dialog.InfoDialog
import com.lib.core.utils.copyToClip
import com.lib.core.utils.rx.RxBus
import com.lib.core.widget.toast.errorTips
import com.lib.widget.extensions.singleClick
import com.lib.widget.extensions.toVisibilityReverse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/UpdateActivity/page/UpdateActivity")
@RequiresApi(Build.VERSION_CODES.N)
class UpdateActivity : MVVMActivity<ActivityUpdateBinding, MainViewModel>() {

    /**
     * Countdown length in seconds; initView sets it through initTime before it is used.
     */
    private var skipTime = 10
    private var currentCountDown = 0
    private var countDownJob: Job? = null
    /**
     * Saved skip count; clicks raise it to at most 6.
     */
    var skipTimes = 0
    private val forceUpdate by bindExtra<Boolean>("forceUpdate")
    private val isHaveNoStart by bindExtra<Boolean>("isHaveNoStart")

    override fun transAll(): Boolean {
        return true
    }

    /**
     * The callback is enabled and does nothing, so every back press is consumed while this
     * activity's lifecycle is active.
     */
    private fun disableBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    /**
     * Up to a minute shows seconds only, beyond that minutes and seconds: 45 gives "45s", 60 gives
     * "60s", 125 gives "02:05".
     */
    private fun formatTime(seconds: Int): String {
        val minute = seconds / 60
        val second = seconds % 60
        return if (seconds <= 60) {
            "%02ds".format(seconds)
        } else {
            "%02d:%02d".format(minute, second)
        }
    }

    /**
     * Beyond a minute only whole minutes are printed and leftover seconds are dropped: 300 gives
     * "5min", 90 gives "1min".
     */
    private fun formatTimeContent(seconds: Int): String {
        val minute = seconds / 60
        val second = seconds % 60
        return if (seconds <= 60) {
            "%02ds".format(seconds)
        } else {
            "%01dmin".format(minute, second)
        }
    }

    private fun initTime() {
        skipTimes = getSkipTimes()
        // Each earlier skip lengthens the wait. A saved count of 2 gives 60 seconds, and any count
        // outside 0 to 5 gives 3600.
        skipTime = when (skipTimes) {
            0 -> 10
            1 -> 30
            2 -> 60
            3 -> 300
            4 -> 600
            5 -> 1800
            else -> {
                3600
            }
        }
        // The countdown always starts from the full length, so reopening the screen restarts it.
        currentCountDown = skipTime
    }

    // 打开指定URL的方法
    private fun openUrlWithPreferredBrowsers(url: String) {
        // 定义首选的浏览器包名列表
        val preferredBrowsers = listOf(
            "com.android.chrome",          // Google Chrome
            "org.mozilla.firefox",         // Firefox
            "com.microsoft.emmx",          // Edge 浏览器
            "com.opera.browser",           // Opera 浏览器
            "com.brave.browser",           // Brave 浏览器
            "com.sec.android.app.sbrowser" // Samsung Internet Browser
        )

        // 使用 Intent 并设置 ACTION_VIEW 和 URL 数据
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }

        // 尝试通过已安装的浏览器打开 URL
        for (browserPackageName in preferredBrowsers) {
            browserIntent.setPackage(browserPackageName) // 设置为首选浏览器
            if (browserIntent.resolveActivity(packageManager) != null) {
                // 如果找到可以处理该 URL 的 Activity，启动它
                Log.i("devtag","start with packageName:$browserPackageName")
                startActivity(browserIntent)
                return // 找到后直接返回，避免尝试其他浏览器
            }
        }

        // 如果没有找到首选的浏览器，使用系统默认浏览器
        try {
            // 创建隐式 Intent 打开 URL
            val uri: Uri = Uri.parse(url)
            // Without a package the system picks the handler. If starting it throws, the dialog
            // offers to copy the link instead.
            val fallbackIntent: Intent = Intent(Intent.ACTION_VIEW, uri)

            // 添加一个新的任务标志，以确保它在新的Activity栈上打开
            fallbackIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fallbackIntent.addCategory(Intent.CATEGORY_BROWSABLE)
            // 启动默认的浏览器
            startActivity(fallbackIntent)
        } catch (ex: Exception) {
            InfoDialog.show(
                this@UpdateActivity,
                resources.getString(R.string.txt_Alert),
                resources.getString(R.string.copy_to_browser),
                "",
                resources.getString(R.string.copy)
            ) { _ ->  // 复制链接，便于在浏览器中打开
                url.copyToClip(this@UpdateActivity)
            }
        }
    }

    private fun startCountDown() {
        // Cancelling first keeps two loops from decrementing the same counter.
        countDownJob?.cancel() // 取消之前的任务
        // This scope is not tied to the activity, which is why onDestroy cancels the job.
        countDownJob = CoroutineScope(Dispatchers.Main).launch {
            // Starting from 10, the button shows 10s down to 1s, one step per second. The call
            // after the loop then enables it.
            while (currentCountDown > 0) {
                updateSkipButton()
                delay(1000)
                currentCountDown--
            }
            updateSkipButton()
        }
    }

    private fun updateSkipButton() {
        if (currentCountDown > 0) {
            mDataBinding.tvSkip.isEnabled = false
            mDataBinding.tvSkip.alpha = 0.5f
            mDataBinding.tvSkip.text =
                "${resources.getString(R.string.version_skip_key)}(${formatTime(currentCountDown)})"
        } else {
            mDataBinding.tvSkip.isEnabled = true
            mDataBinding.tvSkip.alpha = 1f
            mDataBinding.tvSkip.text = resources.getString(R.string.version_skip_key)
        }
    }

    override fun initView() {
        mDataBinding.root.paddingStatusAndNavigation(this)
        core.mainPageInit(this)
        initTime()
        // Visibility comes from forceUpdate and isHaveNoStart together, mapped by
        // toVisibilityReverse.
        mDataBinding.tvSkip.visibility = (forceUpdate && isHaveNoStart).toVisibilityReverse()
        disableBackPress()
        // The subtitle shows the full wait, not the remaining time.
        mDataBinding.tvUpdateContent.text = String.format(
            resources.getString(R.string.version_update_subtitle_key), formatTimeContent(skipTime)
        )

        startCountDown()

        mDataBinding.tvSkip.singleClick {
            // The cap keeps the count at 6, which maps to the 3600-second case.
            if (skipTimes < 6) {
                skipTimes++
            }
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The count is written off the main thread. Posting and finishing run only
                    // after the write succeeds; if it throws, the screen stays open and shows an
                    // error.
                    withContext(Dispatchers.IO) {
                        setSkipTimes(skipTimes)
                    }
                    RxBus.defaultBus.post(SkipUpdate())
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                    "skip exception:$e".errorTips()
                }
            }
        }
        mDataBinding.tvUpdate.singleClick {
            openUrlWithPreferredBrowsers(downloadUrl)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown coroutine, whose scope would otherwise keep updating this destroyed
        // activity's views.
        countDownJob?.cancel()
    }
}
