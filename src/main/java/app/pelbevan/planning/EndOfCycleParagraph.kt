/*
 * Turns a paragraph into one formatted string resource that describes the entity's cycle and
 * patient. Its visibility comes from a flag set at construction.
 */
package app.pelbevan.planning

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.collections.immutable.persistentListOf

internal class EndOfCycleParagraph(private val entity: PelbeVanEntity, private val visible: Boolean) :
    (ParagraphField) -> Unit {

    override fun invoke(field: ParagraphField) {
        with(field) {
            // The arguments fill the resource's placeholders in this order: cycle, last name,
            // first name, patientIpp. Reordering them changes the displayed text.
            val res = StringResource(
                R.string.ok_chimio_planning_end_of_cycle_description,
                persistentListOf(
                    entity.cycle,
                    entity.patientLastname,
                    entity.patientFirstname,
                    entity.patientIpp
                )
            )
            // The assignment replaces the paragraph's value, so any earlier content is dropped.
            value = persistentListOf(res)

            visibleCondition = Condition(visible)
        }
    }
}
