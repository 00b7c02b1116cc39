/*
 * Picks one small form or UI callback by its selector, casting the argument and the captured value
 * to the types that branch expects. Branches either set a field property or state and return Unit,
 * or compute and return a value.
 */
package app.forms2

import app.conditions.ConditionLambda
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.media.documents.DocumentViewModel
import fr.syvator.app.ui.register.RegisterEmailPhoneFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import results.FileOpProgress

class FieldActionLambda(
    val selector: Int,
    val captured: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val button = p1 as ButtonField
            val vm = captured as RegisterEmailPhoneFormViewModel
            // The form can evaluate this condition more than once; each evaluation builds a
            // ConditionLambda with selector 1 over the view model and casts its result to Boolean.
            button.enabledCondition = Condition { ConditionLambda(1, vm)(it) as Boolean }
            Unit
        }

        1 -> {
            val inputField = p1 as InputField
            val args = (captured as ChatMessageReminderFragment).args
            // A null reminder date leaves the field value null.
            inputField.value = args.payload.reminderDate?.message
            Unit
        }

        2 -> {
            val enabled = p1 as Boolean
            val commitState = captured as MutableState<Boolean>
            commitState.value = enabled
            Unit
        }

        3 -> {
            val vm = captured as PrilaTorViewModel
            vm.isSelected("patient-access") && vm.hasRight("patient-document", null)
        }

        5 -> {
            val original = p1 as Message
            val messages = captured as List<Message>
            // A stored message matching on either internal id or id is returned; with no match the
            // original message comes back unchanged.
            messages.find { it.internalId == original.internalId || it.id == original.id } ?: original
        }

        else -> {
            (captured as () -> Any?).invoke()
            Unit
        }
    }
}
