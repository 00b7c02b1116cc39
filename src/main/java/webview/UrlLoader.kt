package webview

import com.google.accompanist.web.WebContent
import com.google.accompanist.web.WebViewState

/** Loads a page in the web view that [state] shows (its content, which the WebView composable loads). */
class UrlLoader(private val state: WebViewState) {
    fun loadUrl(url: String, headers: Map<String, String>) {
        state.content = WebContent.Url(url, headers)
    }
}
