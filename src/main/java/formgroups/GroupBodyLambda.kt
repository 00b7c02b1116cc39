package formgroups

import app.snooze2.WideButtonAppearance
import app.snooze2.onAddButtonClicked
import app.text.StringResource
import formmodels.SelectionFormModel
import fr.syvator.app.R
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.dateTimePicker
import io.github.brarotro.kotoseform.dsl.label

/**
 * Form groups built on a view model; [kind] selects the group and [model] is the view model it
 * reads. Kind 5: the snoozed exception's period and the add button, the fields SnoozeSubmitAction
 * reads ("startDate", "endDate") and the submit itself.
 */
class GroupBodyLambda(
    private val kind: Int,
    private val model: SelectionFormModel,
) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                +label(text = StringResource(R.string.team_settings_notification_event_between))
                // Both dates are needed: the submit validates the form first, and posts nothing
                // while either is missing.
                val start = dateTimePicker(
                    "startDate",
                    StringResource(R.string.team_settings_notification_event_date_placeholder),
                )
                start.addRule(RequiredFieldRule())
                +start
                val end = dateTimePicker(
                    "endDate",
                    StringResource(R.string.team_settings_notification_event_date_placeholder),
                )
                end.addRule(RequiredFieldRule())
                +end
                +buttonField(
                    title = StringResource(R.string.add),
                    appearance = WideButtonAppearance.instance,
                    onClick = model::onAddButtonClicked,
                )
            }
        }
    }
}
