/*
 * Shows one web page in a WebView, taking the address and the first title from intent extras, and
 * registers the screen under a router path so it can be opened by that path. onCreate inflates the
 * layout and then calls setup. setup finds the views, configures the WebView settings and clients,
 * and ends by calling load. The StatefulLayout shows its loading state while a page loads and
 * switches to content when the page finishes. The header follows the page's own title once the
 * page reports one.
 */
package com.lib.core.ui.common

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gturedi.views.StatefulLayout
import com.lib.core.R
import com.lib.core.base.activity.BaseActivity
import com.lib.core.extensions.bindExtra
import com.lib.core.extensions.isNotNull
import org.jetbrains.anko.onClick

@Route(path = "/webView/page/WebViewActivity")
class WebActivity: BaseActivity() {


    val url by bindExtra<String>("url")
    val title by bindExtra<String>("title")
    /**
     * Only read in onPageStarted, where it decides whether a page start shows the loading state.
     */
    var init = true
    private val TAG = "WebActivity"

    var hideActionBar = false

    private var webV: WebView? = null
    private var backIV: ImageView? = null
    private var titleTv: TextView? = null
    private var stateLayout: StatefulLayout? = null


    /**
     * The loading state is shown right after the load starts and stays until onPageFinished calls
     * showContent.
     */
    private fun load(url: String) {
        Log.d(TAG, "load:::$url")
        webV?.loadUrl(url)
        stateLayout?.showLoading()
    }

    private fun setup() {
        webV = findViewById(R.id.webV)
        backIV = findViewById(R.id.backIV)
        titleTv = findViewById(R.id.titleTv)
        stateLayout = findViewById(R.id.stateLayout)
        // While the WebView has history, back goes one page back; with no history left, it
        // finishes the activity.
        backIV?.onClick {
            if (webV?.canGoBack() == true) {
                webV?.goBack()
            } else {
                finish()
            }
        }
        // This starts as the extra's value, and onReceivedTitle replaces it when the page reports
        // a non-null title.
        titleTv?.text = title
        WebView.setWebContentsDebuggingEnabled(false)
        val settings = webV?.settings
        settings?.javaScriptEnabled = true
        settings?.loadWithOverviewMode = true
        settings?.blockNetworkImage = false
        settings?.displayZoomControls = false
        settings?.databaseEnabled = true
        settings?.domStorageEnabled = true
        settings?.allowUniversalAccessFromFileURLs = false
        settings?.allowFileAccessFromFileURLs = false
        settings?.allowFileAccess = true
        // The default user agent is kept, and a suffix is appended so servers see a marker for
        // this app.
        settings?.userAgentString = settings?.userAgentString + " demo-app-android"
        settings?.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //HTTPS和HTTP混合请求权限

        webV?.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title is ignored, so the previous header text stays.
                if (title.isNotNull())
                    titleTv?.text = title
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return true
            }
        }
        webV?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                stateLayout?.showContent()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every navigation, redirects included, shows the loading state while init is
                // true. onPageFinished then shows the content.
                if(init) {
                    stateLayout?.showLoading()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                Log.d("ERROR", "ERROR")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                Log.d("ERROR", "ERROR")
            }

            // Non-http(s) schemes are swallowed instead of being loaded
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url != null && !url.startsWith("http")) {
                    true
                } else super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Log.d("WebActivity:error", "$error")
            }
        }
        // Downloads go to the browser; if the start page itself is the download, close this screen
        webV?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if(url == this.url) {
                // The finish is posted with a one-second delay, so the startActivity call below
                // still runs from this screen before it closes.
                webV?.postDelayed({ finish() }, 1000)
            }
            val intent = Intent(Intent.ACTION_VIEW)
            // An ACTION_VIEW intent with this category and the download URL as data lets a
            // browsing app, such as the browser, handle the file.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }

        load(url ?: "")

    }

    /**
     * The layout must be set before setup, because setup finds views by ID in this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        setup()
    }

    /**
     * Returns true to BaseActivity's customImmersionBar hook.
     */
    override fun customImmersionBar(): Boolean {
        return true
    }
}
