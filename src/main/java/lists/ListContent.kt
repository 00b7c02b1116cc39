package lists

import app.text.StringResource
import fr.syvator.app.domain.entities.AggregatedContact
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.toImmutableList

/**
 * Paragraph contents, chosen by [kind]; each kind so far lists a contact's e-mails, one line each
 * (as the contact sheet's phones paragraph does; no e-mail gives an empty paragraph).
 */
class ListContent(val kind: Int, val captured: Any?) : (ParagraphField) -> Unit {
    override fun invoke(field: ParagraphField) {
        field.value = (captured as AggregatedContact).emails.map { StringResource(it) }.toImmutableList()
    }
}
