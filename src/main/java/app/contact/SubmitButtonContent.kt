package app.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

internal class SubmitButtonContent(
    private val viewModel: SubmitButtonField
) {
    @Composable
    operator fun invoke() {
        // The state is obtained once and kept. Reading it through the delegate recomposes when it
        // changes.
        val isEnabled by remember { viewModel.isEnabledState }
        ContactActionBar.render(isEnabled, viewModel.backAction, viewModel.submitAction)
    }
}
