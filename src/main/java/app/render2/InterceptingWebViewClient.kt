package app.render2

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.webkit.WebViewClientCompat

import web.WebResourceLoader

class InterceptingWebViewClient(val resourceLoader: WebResourceLoader) : WebViewClientCompat() {
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // Every request goes to the loader; a null response lets WebView fetch the URL itself.
        return resourceLoader.load(request.url)
    }
}
