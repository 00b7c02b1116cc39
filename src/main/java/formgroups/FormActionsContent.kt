package formgroups

import actions.ValidationFormActions
import app.chat.FormConfigurer
import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.paragraph
import kotlinx.collections.immutable.persistentListOf

/**
 * The chemo validation form's "ignore" group (kind 5): shown while "ignore" is chosen (the check of
 * app.chat.FormConfigurer kind 3), what ignoring means, and the button that sends "ignore" through
 * [formActions].
 */
class FormActionsContent(private val kind: Int, private val formActions: ValidationFormActions) : (GroupBuilder) -> Unit {
    override fun invoke(builder: GroupBuilder) {
        with(builder) {
            @Suppress("UNCHECKED_CAST")
            visibleCondition = Condition(arrayOf("actionValidation"), FormConfigurer(3) as (Form) -> Boolean)
            +paragraph { value = persistentListOf(StringResource(R.string.ok_chimio_action_validation_ignore_informations)) }
            +buttonField(
                "submit-button-ignore",
                StringResource(R.string.ok_chimio_action_validation_ignore_next),
                onClick = { formActions("ignore") },
            )
        }
    }
}
