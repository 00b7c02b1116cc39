/*
 * Builds the label of the generate button as a plural string based on how many models are
 * selected.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.text.HeaderContent
import fr.syvator.app.R

class GenerateButtonLabel(
    @JvmField val documentsState: MutableState<RxSelDocsModelTabState>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val documentsState =
            this.documentsState
        // The selected count both picks the plural form and fills the format argument, so three
        // selected models use the quantity 3 with "3" substituted. Reading the state here makes
        // the label recompose when the selection changes.
        Text(
            HeaderContent.pluralStringResource(
                R.plurals.prescription_select_documents_model_tab_generate_button_label_plural,
                documentsState.value.selectedModels.size,
                arrayOf<Any>(documentsState.value.selectedModels.size),
            ),
        )
    }
}
