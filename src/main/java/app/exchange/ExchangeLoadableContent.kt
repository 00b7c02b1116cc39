/*
 * Lays out the loaded exchange, with the archive form filling a Scaffold and the archive button
 * section in its bottom bar.
 */
package app.exchange

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen

class ExchangeLoadableContent(
    private val state: State<ArchiveState>,
    private val viewModel: ExchangeDetailsViewModel,
    private val archiveFormState: State<Form>,
) {
    @Composable
    operator fun invoke() {
        // With zero content insets, the padding given to the form reserves room only for the
        // bottom bar, not for system bars. Reading the form inside content means a form change
        // recomposes only that slot.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            bottomBar = { ArchiveContentSection(state, viewModel)() },
            contentWindowInsets = WindowInsets(0),
            content = { paddingValues ->
                FormScreen(
                    form = archiveFormState.value,
                    contentPadding = paddingValues,
                )
            },
        )
    }
}
