package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.forms2.RegisterPrescriberViewModel

/** The SSO notice while an SSO session fills the account (PrescriberNameItem). */
class SsoSessionItem(private val uiState: MutableState<*>) {
    @Composable
    operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        PrescriberNameItem(uiState as State<RegisterPrescriberViewModel.UiState>)
    }
}
