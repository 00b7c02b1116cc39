/*
 * Web view client that serves app assets and content streams under one local domain. When the
 * target page finishes loading, it appends a style element holding the custom CSS.
 */
package app.ui.pdfviewer

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import com.google.accompanist.web.AccompanistWebViewClient

class CssInjectingWebViewClient(
    context: Context,
    val targetUrl: String,
    val customCss: String
) : AccompanistWebViewClient() {
    /**
     * Paths under /assets/ go to bundled assets and paths under /content/ go to
     * ContentUriInterceptor, both on the configured domain only.
     */
    val assetLoader = WebViewAssetLoader.Builder()
        .setDomain("app-android.example")
        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
        .addPathHandler("/content/", ContentUriInterceptor(context))
        .build()

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Exact string comparison, so a URL with another query or fragment gets no CSS.
        if (url == targetUrl) {
            // Inject the CSS
            val js = "var style = document.createElement('style'); " +
                    "style.innerHTML = `$customCss`; " +
                    "document.head.appendChild(style);"
            view.evaluateJavascript(js, null)
        }
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest,
    ): WebResourceResponse? {
        // A null from the loader, for unmatched URLs or a failed handler, passes the request to
        // the default client.
        return assetLoader.shouldInterceptRequest(request.url) ?: super.shouldInterceptRequest(view, request)
    }
}
