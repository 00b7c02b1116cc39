package fr.syvator.app.ui.vidal

import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.form.pager.AppTheme
import app.forms.ShareActionHandler
import app.share.ShareActivityContract
import app.ui.vidal.InjectableVidalDrugActivity
import com.google.accompanist.web.rememberWebViewState

/**
 * Shows the Vidal documents of one drug (extras "team", "id", "category", "title", "description")
 * in a web view, one tab per document, with sharing of the drug to a chat.
 */
class VidalDrugActivity : InjectableVidalDrugActivity() {

    val viewModel = viewModels<VidalIndicationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val model = viewModel.value
            val uiState by model.uiStateFlow.collectAsStateWithLifecycle()
            // The share screen's pick opens its chat or shared files (VidalUiEvent.Share) and closes this screen.
            val onShared = remember(model) { ShareActionHandler(model::dispatch, this, 2) }
            val launcher = rememberLauncherForActivityResult(ShareActivityContract()) { onShared(it) }
            val listState = remember { mutableIntStateOf(0) }
            // Back to the first document whenever the drug's documents change.
            LaunchedEffect(uiState.documents) { DrugActivitySuspendLambda(listState)() }
            val currentUrl by produceState("127.0.0.1", uiState, listState.intValue) {
                produceCurrentUrl(uiState, this@VidalDrugActivity, listState)
            }
            val urlState = remember { mutableStateOf(currentUrl) }
            SideEffect { urlState.value = currentUrl }
            val webViewState = rememberWebViewState(currentUrl)
            val onRetry = remember(model) { model::dispatch }
            AppTheme(false) {
                VidalScreenContent(uiState, this, launcher, webViewState, onRetry, listState, urlState)
            }
        }
    }
}
