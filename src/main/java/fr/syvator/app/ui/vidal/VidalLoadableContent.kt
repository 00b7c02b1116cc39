/*
 * Chooses between a no-documents message and a web view of the drug's documents. The web view gets
 * a VidalDrugUrlLoader built from the activity, the UI state, the selected-index holder and the
 * current-URL holder, so clicked links can change the selected document or open an external
 * browser.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewNavigator
import fr.syvator.app.R

/**
 * Shows a message when the drug has no document, otherwise the web view
 * of the selected document.
 */
@Composable
fun VidalLoadableContent(
    viewModel: VidalDrugUiState,
    listState: MutableIntState,
    activity: VidalDrugActivity,
    pagerState: WebViewState,
    urlState: MutableState<String>
) {
    // The navigator is remembered before the branch on every composition, so it keeps the same
    // instance across recompositions whichever branch runs.
    val navigator = rememberWebViewNavigator()
    if (viewModel.documents.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 32.dp)) {
            Text(
                text = stringResource(R.string.vidal_drug_activity_no_documents),
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    } else {
        // A new client object is created on each recomposition of this branch.
        val drugWebViewClient = VidalDrugUrlLoader(
            activity = activity,
            scope = viewModel,
            viewModel = listState,
            pagerState = urlState
        )
        // Back presses are left to the screen rather than the web view; JavaScript is switched on
        // in a remembered lambda, so the same creation callback is kept across recompositions.
        WebView(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            captureBackPresses = false,
            navigator = navigator,
            onCreated = remember { { webView -> webView.settings.javaScriptEnabled = true } },
            client = drugWebViewClient
        )
    }
}
