package formgroups

import actions.ValidationFormActions
import app.text.StringResource
import app.ui.attachment.ActionDispatcher
import app.ui.form.GroupFormLambda
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.groups.SelectionGroup

/**
 * The chemo validation form's "stop" group (kind 6): shown while "stop" is chosen, what stopping
 * the cycle means (app.ui.form.GroupFormLambda's stop paragraph), and the button that sends "stop"
 * through [formActions] (app.ui.attachment.ActionDispatcher kind 5).
 */
class FormButtonsContent(private val kind: Int, private val formActions: ValidationFormActions) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            visibleCondition = Condition(arrayOf("actionValidation")) { form ->
                (form.getGroupByTag("actionValidation") as? SelectionGroup.Single<*>)?.selectedValue == "stop"
            }
            +paragraph { GroupFormLambda(5).invoke(this) }
            @Suppress("UNCHECKED_CAST")
            +buttonField(
                "submit-button-stop",
                StringResource(R.string.ok_chimio_action_validation_stop_cycle),
                onClick = ActionDispatcher(5, formActions) as () -> Unit,
            )
        }
    }
}
