package fr.syvator.app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource

/**
 * The status screen's bottom bar (StatusScaffold's second slot): the address of the status page
 * for the environment of [uiState], which [uriHandler] opens when tapped.
 */
class StatusBodyContent(
    val uriHandler: UriHandler,
    val uiState: MutableState<StatusViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        val url = stringResource(uiState.value.statusUrl)
        TextButton(onClick = { uriHandler.openUri(url) }, modifier = Modifier.fillMaxWidth().navigationBarsPadding()) {
            Text(url)
        }
    }
}
