package fields

import app.text.StringResource
import fr.syvator.app.R
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.title

/**
 * Groups of the snoozed exception form that take nothing from a view model; [kind] selects the
 * group. Kind 3 opens the form with its title.
 */
class GroupFieldsLambda(private val kind: Int) : (GroupBuilder) -> Unit {

    override fun invoke(builder: GroupBuilder) {
        when (kind) {
            else -> with(builder) {
                +title(text = StringResource(R.string.team_settings_notification_add_event))
            }
        }
    }
}
