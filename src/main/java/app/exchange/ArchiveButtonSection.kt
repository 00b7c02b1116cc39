/*
 * Draws the archive button as a full-width tonal button, inset 16 dp on each side, whose click
 * asks ExchangeDetailsViewModel to update the archive button state.
 */
package app.exchange

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ArchiveButtonSection(
    private val viewModel: ExchangeDetailsViewModel,
) {
    @Composable
    operator fun invoke() {
        // Remembered per view model, so the button gets the same click lambda on each
        // recomposition.
        val onClick = remember(viewModel) { { viewModel.updateArchiveButtonState() } }
        FilledTonalButton(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            content = ArchiveButtons.archiveButtonContent,
        )
    }
}
