package app.prescription.documents

import io.github.brarotro.kotoseform.dsl.MultipleSelectionGroupBuilder

/**
 * The snooze form's multiple selection of the snoozed teams ("snoozed-team-group", one checkbox a
 * team, added by TeamsNotificationWatcher), as ScreenLambda kind 5 sets it up under the name
 * SnoozeFormConfigurator(0); the title group above the team lists is
 * FormBuilderFunction kind 3 (ScreenLambda's ChanFormLambda(3)).
 */
class SnoozeFormGroups(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as MultipleSelectionGroupBuilder<*>
        builder.tag = "snoozed-team-group"
        return Unit
    }
}
