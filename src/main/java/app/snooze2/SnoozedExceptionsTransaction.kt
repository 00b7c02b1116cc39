/*
 * Rebuilds a group's contents inside a form transaction from a notification's snoozed exceptions.
 * It removes the group's current fields, makes one SnoozedField per exception with its view, value
 * and delete callback wired to the view model, and adds them, or a single no-event label when the
 * list is empty.
 */
package app.snooze2

import app.hilt.newentity.DeleteEventReference
import app.support.FormBuilderLambda
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Notification
import fr.syvator.app.domain.entities.SnoozedException
import io.github.brarotro.kotoseform.Group
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.fields.LabelField

class SnoozedExceptionsTransaction(
    private val group: Group,
    private val notification: Notification,
    private val listener: NotificationSettingsViewModel,
) : Function1<Transaction, Unit> {
    override fun invoke(transaction: Transaction) {
        // Removing first means a repeated run replaces the list instead of appending to it.
        transaction.remove(group.fields, group)
        val array = notification.snoozedException.map { item ->
            val snoozedField = SnoozedField(null)
            snoozedField.view = { SnoozedFieldContent(snoozedField) }
            val event = FormBuilderLambda(4)
            snoozedField.onValueChange = event as (SnoozedException?) -> Unit
            snoozedField.setValue(item)
            val deleteAction = DeleteEventReference(listener)
            snoozedField.onChange = deleteAction::invoke
            snoozedField
        }
        // An empty list gets the placeholder label, so the group is never left without fields.
        when (array.isEmpty()) {
            true -> transaction.add(
                LabelField(
                    title = StringResource(R.string.team_settings_notification_no_event),
                    appearance = LabelAppearanceProvider,
                ),
                group,
            )
            false -> transaction.add(array, group)
        }
    }
}
