/*
 * Dispatches on the index given at construction: each branch casts its argument to one expected
 * type and either returns a computed value or configures that object in place and returns Unit.
 * Branches cover an Int, navigation options, a form group, a paragraph field and a phone field. An
 * argument of the wrong type makes the cast throw instead of being skipped.
 */
package app.conference

import androidx.navigation.NavOptionsBuilder
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.IsValidPhoneRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.PhoneField
import app.navigation.FormConfigurator
import app.ui.form.ComposeDrawHelpers
import app.text.StringResource
import app.prescription.documents.SelectionCheckLambda as DeferredActionLambda
import io.github.brarotro.kotoseform.Form
import fr.syvator.app.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Any index outside 0 to 4, for example 7, falls through to the phone field branch.
 */
class FormBuilderFunction(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p as Int
                // For example, an argument of 3 returns 12.
                return p * 4
            }
            1 -> {
                // The argument is ignored, so any value, including null, gives Unit.
                return Unit
            }
            2 -> {
                p as NavOptionsBuilder
                // Pops back to the chat loader destination, with the popUpTo options block
                // supplied by FormConfigurator(1).
                p.popUpTo(
                    R.id.chat_loader_fragment,
                    FormConfigurator(1),
                )
                return Unit
            }
            3 -> {
                p as GroupBuilder
                // The group is tagged before its title is added, so the group can be found by this
                // tag.
                p.tag = "snoozed-team-title-group"
                // The title text appears only when the Condition holds; it checks the two named
                // groups through the DeferredActionLambda(4) predicate, which is force-cast to a
                // Form predicate.
                p.unaryPlus(
                    p.title(
                        text = ComposeDrawHelpers.visibleWhen(
                            p,
                            Condition(
                                arrayOf(
                                    "snoozed-team-group",
                                    "snoozed-planning-team-group",
                                ),
                                DeferredActionLambda(4) as (Form) -> Boolean,
                            ),
                            R.string.snooze_team_list_title,
                        ),
                    )
                )
                return Unit
            }
            4 -> {
                p as ParagraphField
                // The value is replaced by a one-element list holding the end-of-treatment
                // resource.
                p.value = persistentListOf(
                    StringResource(R.string.ok_chimio_information_end_of_treatment),
                )
                return Unit
            }
            else -> {
                p as PhoneField
                // Validation is set to ALWAYS before the phone rule is attached.
                p.validationOption = ValidationOption.ALWAYS
                p.addRule(IsValidPhoneRule)
                return Unit
            }
        }
    }
}
