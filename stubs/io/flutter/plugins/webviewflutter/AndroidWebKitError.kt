// Stand-in for webview_flutter's AndroidWebKitError: an error with a code, a message and details.
package io.flutter.plugins.webviewflutter

class AndroidWebKitError(val code: String, override val message: String? = null, val details: Any? = null) : Throwable()
