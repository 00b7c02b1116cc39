/*
 * Shows the privacy page in a full-size web view loaded from privacyUrl. Requests carry headers
 * derived from the device environment, and file-chooser requests from the page are forwarded to
 * fileChooserCallback.
 */
package app.help

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.form.pager.WebViewScreen
import app.storage.DeviceEnvironment
import network.environmentHeaders
import kotlinx.collections.immutable.toImmutableMap

@Composable
internal fun PrivacyRoute(
    privacyState: DeviceEnvironment,
    privacyUrl: String,
    fileChooserCallback: (ValueCallback<Array<Uri>>) -> Unit,
) {
    // The web view's device environment and the request headers built from it are the same value.
    val content = privacyState
    // The headers map is rebuilt from the environment on every recomposition of this route, then
    // converted with toImmutableMap before reaching the web view.
    WebViewScreen(
        modifier = Modifier.fillMaxSize(),
        url = privacyUrl,
        deviceEnvironment = content,
        headers = environmentHeaders(content).toImmutableMap(),
        onFileChooser = fileChooserCallback,
    )
}
