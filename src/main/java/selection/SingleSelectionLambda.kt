package selection

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.SingleSelectionGroupBuilder
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.selectableField

/**
 * Single selection groups of the snoozed exception form; [kind] selects the group. Kind 2 is the
 * availability choice that SnoozeSubmitAction reads under "available" (app.ui.chat's
 * ChatDetailsFormLambda kind 2 builds the same group).
 */
class SingleSelectionLambda(private val kind: Int) : (SingleSelectionGroupBuilder<Boolean>) -> Unit {

    override fun invoke(builder: SingleSelectionGroupBuilder<Boolean>) {
        when (kind) {
            else -> with(builder) {
                tag = "available"
                // A choice is needed: the submit ends early without one.
                isRequired = true
                +label(text = StringResource(R.string.team_settings_notification_event_availablity))
                +selectableField(
                    selectableValue = true,
                    labelForValue = StringResource(R.string.team_settings_notification_event_available),
                )
                // The unavailable choice starts selected (its value is its selectable value).
                val notAvailable = selectableField(
                    selectableValue = false,
                    labelForValue = StringResource(R.string.team_settings_notification_event_not_available),
                )
                notAvailable.value = false
                +notAvailable
            }
        }
    }
}
