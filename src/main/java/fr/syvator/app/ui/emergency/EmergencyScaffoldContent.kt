/*
 * Lays out the emergency web page in a Box. The WebView fills the area inside the scaffold
 * padding. While formLoaded is false, an opaque overlay drawn above it shows a spinner and loading
 * text. If the page has not loaded after five seconds, the overlay also shows a button that sets
 * formLoaded to true, which removes the overlay. WebView creation and disposal are forwarded to
 * the fragment's onWebViewCreated and onWebViewDisposed.
 */
package fr.syvator.app.ui.emergency

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.screens.EnvironmentState
import app.ui.screens.ForceWebviewButtonLambdaHolder
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import fr.syvator.app.R

@Composable
fun EmergencyHomeFragment.EmergencyScaffoldContent(
    webViewState: WebViewState,
    uiState: EnvironmentState,
    formLoaded: MutableState<Boolean>,
    innerPadding: PaddingValues,
) {
    val modifier = Modifier.fillMaxSize()
    Box {
        // Remembered so the WebView keeps the same callback across recompositions; it is rebuilt
        // only when uiState or the fragment receiver changes, and it passes formLoaded along to
        // the creation handler.
        val onCreated = remember(uiState, this@EmergencyScaffoldContent) {
            { webView: android.webkit.WebView -> onWebViewCreated(webView, uiState, formLoaded) }
        }
        val onDispose = remember(this@EmergencyScaffoldContent) {
            { webView: android.webkit.WebView -> onWebViewDisposed(webView) }
        }
        // The padding and consumed insets keep the page out of the scaffold's inset area, and
        // imePadding shrinks it further while the keyboard is open.
        WebView(
            state = webViewState,
            modifier = modifier.then(
                Modifier.padding(innerPadding).consumeWindowInsets(innerPadding).imePadding()
            ),
            onCreated = onCreated,
            onDispose = onDispose,
        )
        // Loading overlay shown until the page reports it has loaded
        if (!formLoaded.value) {
            // This state lives only while the overlay is composed, so it starts again at false
            // each time the overlay reappears.
            val buttonVisible = remember { mutableStateOf(false) }
            val showButton = buttonVisible.value
            // Starts the five-second wait when the overlay appears. If formLoaded turns true
            // first, the overlay leaves composition and the wait is cancelled. The key restarts
            // the effect whenever the button flag changes.
            LaunchedEffect(showButton) { EmergencyDelayedFlag(formLoaded, buttonVisible).run() }

            // zIndex 8 draws this box above its WebView sibling, and the background colour hides
            // the page behind it.
            Box(
                modifier = Modifier.zIndex(8f).then(modifier)
                    .background(MaterialTheme.colorScheme.background)
                    .padding(innerPadding)
            ) {
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                    Text(text = stringResource(R.string.webview_loading))
                }
                if (buttonVisible.value) {
                    // Tapping sets formLoaded to true, which dismisses the overlay even if the
                    // page never reported that it had loaded.
                    val onClick = remember { { formLoaded.value = true } }
                    Button(
                        onClick = onClick,
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp),
                    ) {
                        // The button's label comes from a shared holder, which receives this
                        // button's row scope.
                        ForceWebviewButtonLambdaHolder.forceWebviewButton(this)
                    }
                }
            }
        }
    }
}
