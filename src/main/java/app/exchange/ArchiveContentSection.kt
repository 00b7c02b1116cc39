/*
 * Shows the archive button on a full-width surface only while the exchange is neither being
 * archived nor already archived.
 */
package app.exchange

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class ArchiveContentSection(
    private val state: State<ArchiveState>,
    private val viewModel: ExchangeDetailsViewModel,
) {
    @Composable
    operator fun invoke() {
        // Either flag being true, for example isArchiving during the request, leaves this section
        // empty.
        if (!state.value.isArchiving && !state.value.isArchived) {
            Surface(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ArchiveButtonSection(viewModel)()
            }
        }
    }
}
