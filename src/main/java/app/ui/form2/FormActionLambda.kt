package app.ui.form2

import fr.syvator.app.domain.entities.MineDexConstantItem
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import strings.toStringResource

/**
 * Group content of the MineDex entry form for one constant [item] of type "number", built for the
 * form of [owner] (the MineDex view model). [kind] names the entry kind the caller picked (2 for a
 * number); only the number entry exists.
 */
class FormActionLambda(
    private val kind: Int,
    private val owner: Any?,
    private val item: Any?,
) : (GroupBuilder) -> Unit {

    /**
     * The group is tagged with the constant's slug and holds its title (first letter uppercased, as
     * the textarea entries do) over a number input keyed by the same slug, so the value is read
     * back under the slug.
     */
    override fun invoke(group: GroupBuilder) {
        val constant = item as MineDexConstantItem
        with(group) {
            tag = constant.slug
            +label(label = constant.title.replaceFirstChar { it.uppercaseChar() }.toStringResource())
            +input(
                tag = constant.slug,
                placeholder = constant.placeholder?.toStringResource(),
                appearance = InputFieldAppearance.defaultInt,
            )
        }
    }
}
