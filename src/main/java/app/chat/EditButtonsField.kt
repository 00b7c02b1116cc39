/*
 * A form field with no value that only draws the reminder's edit buttons, built from its fragment
 * reference and submit action.
 */
package app.chat

import androidx.compose.runtime.Composable
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import io.github.brarotro.kotoseform.Field

internal class EditButtonsField(
        val fragment: ChatMessageReminderFragment.ConfirmReminderReference,
        val state: ValidateAndSubmitReminderAction) : Field<Unit>("editButtons")
{
    override var view: @Composable () -> Unit = {}

    init
    {
        // EnabledToggleContent is built from this field, and the composable it returns is invoked
        // to draw the buttons.
        view = { EnabledToggleContent(this)() }
    }

    /**
     * Nothing to restore, since the field holds only Unit.
     */
    override fun setBaseValue(save: Any?) {}
}
