/*
 * Hosts an Accompanist WebView that loads url with the given extra headers. Page state comes from
 * rememberWebViewState. The view client defaults to a remembered AccompanistWebViewClient. The
 * chrome client hands file-picker requests to the optional onFileChooser. The onCreated callback
 * is an IndexedCallback, rebuilt only when deviceEnvironment changes.
 */
package app.form.pager

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import app.forms2.IndexedCallback
import kotlinx.collections.immutable.ImmutableMap
import app.storage.DeviceEnvironment

@Composable
fun WebViewScreen(
    modifier: Modifier,
    onLoad: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    url: String,
    deviceEnvironment: DeviceEnvironment,
    headers: ImmutableMap<String, String>,
    onFileChooser: ((ValueCallback<Array<Uri>>) -> Unit)?,
) {
    val state = rememberWebViewState(url, headers)

    // This is remembered without keys; the client reads the latest onFileChooser on each call.
    val currentOnFileChooser by rememberUpdatedState(onFileChooser)
    val webChromeClient = remember {
        object : AccompanistWebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                val chooser = currentOnFileChooser
                // Returning true tells the WebView that the app now owns filePathCallback and must
                // invoke it with the chosen files. Returning false means no chooser is shown and
                // the callback must be left alone.
                if (chooser != null) {
                    chooser(filePathCallback)
                    return true
                }
                return false
            }
        }
    }

    // Keyed on deviceEnvironment, so a new environment produces a new callback, while
    // recompositions with the same environment reuse the old one.
    val onCreated = remember(deviceEnvironment) { IndexedCallback(3, deviceEnvironment) }

    WebView(
        state = state,
        modifier = modifier,
        onCreated = onCreated,
        client = onLoad,
        chromeClient = webChromeClient
    )
}
