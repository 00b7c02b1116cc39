/*
 * Acts as one function object whose behaviour depends on kind: it builds a member key string,
 * returns Unit, fills an availability single-selection group, sets a back-stack pop rule, or
 * attaches a visibility condition to a label. Each branch casts element to the type that branch
 * expects. The caller must pass the matching argument type for its kind, or the cast throws
 * ClassCastException.
 */
package app.ui.chat

import androidx.navigation.NavOptionsBuilder
import app.ui.form.FormLambdas
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.ChatDetailsItem
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Element
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField
import io.github.brarotro.kotoseform.fields.LabelField

// kind selects which of the grouped lambda bodies runs
class ChatDetailsFormLambda(val kind: Int) : (Any?) -> Any {
    override fun invoke(element: Any?): Any {
        when (kind) {
            0 -> {
                val member = element as ChatDetailsItem.Member
                // Builds the key by concatenation, so a member whose id is 42 yields "member.42".
                return "member." + member.id
            }
            // Kind 1 ignores its argument entirely.
            1 -> return Unit
            2 -> {
                (element as SingleSelectionGroupBuilder).apply {
                    // Tags the group "available" and marks it required, then adds a heading label
                    // followed by two choices whose values are true and false.
                    tag = "available"
                    required = true
                    +label(
                        text =
                            StringResource(R.string.team_settings_notification_event_availablity)
                    )
                    +selectableField(
                        value = true,
                        text = StringResource(R.string.team_settings_notification_event_available),
                    )
                    val field = selectableField(
                        value = false,
                        text = StringResource(R.string.team_settings_notification_event_not_available),
                    )
                    field.value = false
                    +field
                }
                return Unit
            }
            3 -> {
                (element as NavOptionsBuilder).popUpTo(R.id.survey_patient_fragment) {
                    inclusive = true
                }
                return Unit
            }
            else -> {
                // Any kind other than 0 to 3 lands here, and FormLambdas(2) becomes the predicate
                // that decides whether the label is visible.
                val labelField: Element = element as LabelField
                labelField.visibleCondition = Condition(predicate = FormLambdas(2))
                return Unit
            }
        }
    }
}
