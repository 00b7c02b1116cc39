package app.ui.content

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf

/** The paragraph of an ended chemo treatment (the information group shows it once the model ends). */
class EndedParagraphContent : (ParagraphField) -> Unit {
    override fun invoke(field: ParagraphField) {
        field.value = persistentListOf(StringResource(R.string.ok_chimio_information_end_of_treatment))
    }
}
