/*
 * Lays out the drug screen body inside the scaffold padding: LoadableContent shows the loading or
 * error state from the UI state, or else the document content. Tapping the error sends RetryLoad
 * to onRetry.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.accompanist.web.WebViewState
import app.ui.components.LoadableContent

/**
 * Scaffold content for the Vidal screen.
 *
 * Displays the loading state or the Vidal drug content, with a retry action.
 */
@Composable
fun VidalScaffoldContent(
    innerPadding: PaddingValues,
    viewModel: VidalDrugUiState,
    onRetry: (VidalUiEvent) -> Unit,
    listState: MutableIntState,
    activity: VidalDrugActivity,
    pagerState: WebViewState,
    urlState: MutableState<String>
) {
    LoadableContent(
        viewModel.isLoading,
        Modifier.fillMaxSize().padding(innerPadding),
        viewModel.error,
        onErrorClick = {
            onRetry(VidalUiEvent.RetryLoad)
        }
    ) {
        // The list index, activity, web view state and URL holder reach only VidalLoadableContent,
        // not the loading or error parts.
        VidalLoadableContent(
            viewModel = viewModel,
            listState = listState,
            activity = activity,
            pagerState = pagerState,
            urlState = urlState
        )
    }
}
