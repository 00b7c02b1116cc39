package app.forms2

import android.annotation.SuppressLint
import android.webkit.WebView
import app.storage.DeviceEnvironment

/**
 * Set-up of a web view when it is created; [kind] 3 is the one the app's web pages use: scripts
 * and DOM storage on, and the app's user agent, so the pages see the same client as the API.
 */
class IndexedCallback(private val kind: Int, private val captured: Any?) : (WebView) -> Unit {

    @SuppressLint("SetJavaScriptEnabled")
    override fun invoke(webView: WebView) {
        val environment = captured as DeviceEnvironment
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.userAgentString = environment.sanitizedUserAgent
    }
}
