/*
 * Callable whose behaviour is chosen by kind, using a captured target and argument. Kind 0
 * rebuilds the form group tagged "parent-entity" inside a transaction. Kind 1 reports whether a
 * tap on laid-out text lands on a string annotation. Any other kind invokes the target function
 * with the argument and returns Unit.
 */
package app.hilt.newentity

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import directory.ParentEntityLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.directory.newentity.NewEntityViewModel
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.SelectableFieldAppearance
import strings.asStringResourcesCompact
import app.text.StringResource

class GroupUpdateLambda(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val transaction = arg as Transaction
                val viewModel = target as NewEntityViewModel
                // The form is left unchanged if it has no group with this tag.
                val group = viewModel.form.getGroupByTag("parent-entity")
                if (group != null) {
                    // rebuild the parent entity group in place
                    val index = group.indexInForm
                    // The old group is removed and its replacement is added at the same index, so
                    // the group keeps its position in the form.
                    transaction.remove(group, index)
                    val builder = SingleSelectionGroupBuilder<String>()
                    // Without an entity in the fragment args, the group added back is built empty:
                    // it has no label, no options and no tag.
                    if (viewModel.args.entity != null) {
                        with(builder) {
                            +label(
                                text = StringResource(R.string.medical_team_new_property_parent_title),
                                appearance = SecondaryLabelAppearanceProvider,
                            )
                            tag = "parent-entity"
                            val entity = argument as Entity
                            // Each top entity becomes one option with its slug as the value, and
                            // an option for the entity itself follows. An entity with two top
                            // entities therefore gives three options, in that order.
                            for (topEntity in entity.topEntities) {
                                +selectableField(
                                    selectableValue = topEntity.slug,
                                    labelForValue = StringResource(topEntity.name),
                                    appearance = SelectableFieldAppearance(maxLines = 8),
                                )
                            }
                            +selectableField(
                                selectableValue = entity.slug,
                                labelForValue = entity.name.asStringResourcesCompact(),
                                appearance = SelectableFieldAppearance(maxLines = 8),
                                init = ParentEntityLambda(2, entity),
                            )
                        }
                    }
                    transaction.add(builder.build(), index)
                }
                Unit
            }
            1 -> {
                val offset = arg as Offset
                val layoutResult = (target as State<TextLayoutResult?>).value
                // Before the text is laid out there is nothing to hit, so the tap counts as a
                // miss.
                if (layoutResult != null) {
                    // Queries the range starting at the tapped offset, so offset 5 checks
                    // annotations overlapping 5 to 6.
                    val position = layoutResult.getOffsetForPosition(offset)
                    (argument as AnnotatedString).getStringAnnotations(position, position + 1).firstOrNull() != null
                } else {
                    false
                }
            }
            else -> {
                (target as (Any?) -> Any?).invoke(argument)
                Unit
            }
        }
    }
}
