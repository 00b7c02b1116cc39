package app.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.forms2.RegisterPrescriberViewModel

/** The name of the team being joined, at the top of the registration search list. */
class TeamNameItem(private val uiState: MutableState<*>) {
    @Composable
    operator fun invoke() {
        Text((uiState.value as RegisterPrescriberViewModel.UiState).teamName, style = MaterialTheme.typography.titleMedium)
    }
}
