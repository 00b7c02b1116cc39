/*
 * Submits the reminder only when form validation returns an empty result, passing every non-null
 * form value to updateReminder.
 */
package app.chat

import fr.syvator.app.ui.chat.ChatMessageReminderFragment

class ValidateAndSubmitReminderAction(
    val fragment: ChatMessageReminderFragment,
) : () -> Unit {

    override fun invoke() {
        val reminderFragment = fragment

        if (reminderFragment.form.validate().isNotEmpty()) return

        reminderFragment.updateReminder(reminderFragment.form.allNonNullValues())
    }
}
