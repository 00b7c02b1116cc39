/*
 * Fills the confirmation group with a title and two paragraphs: the end-of-cycle summary and one
 * built by FormLambda2(7, entity) for the same entity.
 */
package app.pelbevan.planning

import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import app.ui.auth.FormLambda2
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title

/**
 * startVisible only sets whether the end-of-cycle paragraph is shown; the title and the second
 * paragraph do not depend on it.
 */
internal class ConfirmationGroupBuilder(private val entity: PelbeVanEntity, private val startVisible: Boolean) :
    (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            +title(text = StringResource(R.string.ok_chimio_planning_confirmation_title))
            +paragraph {
                EndOfCycleParagraph(entity, startVisible).invoke(this)
            }
            +paragraph {
                FormLambda2(7, entity).invoke(this)
            }
        }
    }
}
