/*
 * Routes each WebView request URL to a WebViewAssetLoader; a null response from the loader lets
 * the WebView fetch the request itself.
 */
package app.render2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewClientCompat

import androidx.webkit.WebViewAssetLoader

class InterceptingWebViewClient(val resourceLoader: WebViewAssetLoader) : WebViewClientCompat() {
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        return resourceLoader.shouldInterceptRequest(request.url)
    }
}
