/*
 * Sets a paragraph to a single information string and shows it only when replan mode is off.
 */
package app.pelbevan.planning

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf

internal class ReplanInformationParagraph(private val replanMode: Boolean) :
    (ParagraphField) -> Unit {

    override fun invoke(field: ParagraphField) {
        with(field) {
            // The resource has no format arguments, so the text is the same for every entity.
            val res = StringResource(R.string.ok_chimio_replan_information)
            value = persistentListOf(res)
            // The condition comes only from the constructor flag, not from other field values.
            visibleCondition = Condition(!replanMode)
        }
    }
}
