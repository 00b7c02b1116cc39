/*
 * Passes only the text of each emitted field value, without selection or composition, to the
 * repository's setQuery.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector

internal class VidalHomeStateCollector(
    private val viewModel: VidalHomeViewModel
) : FlowCollector<TextFieldValue> {

    override suspend fun emit(value: TextFieldValue) {
        viewModel.repository.setQuery(value.text)
    }
}
