package fr.syvator.app.ui.emergency

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.forms2.IndexedCallback
import app.ui.screens.EnvironmentState
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState

/**
 * The emergency page in a web view that identifies itself with the device's user agent. Until
 * [loaded] is true a progress overlay covers it: the page's first finished load sets it, and so does
 * a tap on the overlay (the user goes on without waiting).
 */
@Composable
internal fun WebViewThemeContent(
    webViewState: WebViewState,
    state: EnvironmentState,
    loaded: MutableState<Boolean>,
) {
    val client = remember(loaded) {
        object : AccompanistWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                loaded.value = true
            }
        }
    }
    val onCreated = remember(state.environment) { IndexedCallback(3, state.environment) }
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = webViewState,
            modifier = Modifier.fillMaxSize(),
            onCreated = onCreated,
            client = client,
        )
        if (!loaded.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surface)
                    .clickable { loaded.value = true },
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
    }
}
