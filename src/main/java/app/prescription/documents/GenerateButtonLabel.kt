package app.prescription.documents

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.text.HeaderContent
import fr.syvator.app.R

class GenerateButtonLabel(
    @JvmField val documentsState: MutableState<RxSelDocsModelTabState>,
) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        val safeFlags = flags
        // Skips only when the masked flags equal 16 and the composer allows skipping.
        if ((safeFlags and 0x11) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val documentsState =
            this.documentsState
        // The selection size is both the plural quantity and the format argument; with 3 selected
        // models both are 3, and 0 still picks a form.
        z0.ti_2.b(
            HeaderContent.pluralStringResource(
                R.plurals.prescription_select_documents_model_tab_generate_button_label_plural,
                documentsState.value.selectedModels.size,
                arrayOf<Any>(documentsState.value.selectedModels.size),
                composer
            ),
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
