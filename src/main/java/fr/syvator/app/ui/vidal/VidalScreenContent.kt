/*
 * Builds the drug screen as a Scaffold whose top bar is VidalIndicationItemsBar and whose body is
 * VidalScaffoldContent. The same listState goes to both, so the bar and the web content share one
 * selected-document index.
 */
package fr.syvator.app.ui.vidal

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.google.accompanist.web.WebViewState
import app.share.ResolvedShareDataWrapper
import app.share.ShareActivityOutputPayload

/**
 * Sets up the Scaffold of the vidal screen with its top bar and content.
 */
@Composable
fun VidalScreenContent(
    viewModel: VidalDrugUiState,
    activity: VidalDrugActivity,
    launcher: ManagedActivityResultLauncher<ResolvedShareDataWrapper, ShareActivityOutputPayload?>,
    pagerState: WebViewState,
    onRetry: (VidalUiEvent) -> Unit,
    listState: MutableIntState,
    urlState: MutableState<String>
) {
    // The launcher goes only to the top bar, and the web view state, URL holder and retry callback
    // only to the body; innerPadding keeps the body clear of the bar.
    Scaffold(
        topBar = {
            VidalIndicationItemsBar(
                viewModel, activity, launcher, listState
            )
        }
    ) { innerPadding ->
        VidalScaffoldContent(
            innerPadding = innerPadding,
            viewModel = viewModel,
            onRetry = onRetry,
            listState = listState,
            activity = activity,
            pagerState = pagerState,
            urlState = urlState
        )
    }
}
