package com.lib.core.ui.main

import com.lib.arouter.router.open
import com.lib.arouter.router.withParam

/**
 * Opens the web view screen with the fixed support page passed as "url".
 */
internal object SupportWebViewOpener : () -> Unit {
    override fun invoke() {
        "/webView/page/WebViewActivity"
            .withParam("url" to "https://support.courier.example/hc/en-us")
            .open()
    }
}
