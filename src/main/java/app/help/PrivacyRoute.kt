package app.help

import android.net.Uri
import android.webkit.ValueCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import designsystem.AppWebView
import app.storage.DeviceEnvironment
import webview.webViewContentOf

@Composable
internal fun PrivacyRoute(
    privacyState: DeviceEnvironment,
    privacyUrl: String,
    fileChooserCallback: (ValueCallback<Array<Uri>>) -> Unit,
) {
    // Every new state value recomposes the web view. privacyContent and the generated HTML always
    // come from the same snapshot.
    val content by privacyState.state.collectAsState()
    AppWebView(
        modifier = Modifier.fillMaxSize(),
        url = privacyUrl,
        privacyContent = content,
        htmlContent = webViewContentOf(content),
        fileChooserCallback = fileChooserCallback,
    )
}
