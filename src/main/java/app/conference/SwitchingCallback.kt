package app.conference

import androidx.compose.runtime.MutableState
import fr.syvator.app.R
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.chat.details.PatientVaubanSearchFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import app.text.StringResource
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import poll.DefaultButtonAppearanceFactory
import poll.NewPollViewModel
import poll.SubmitPollAction

class SwitchingCallback(val kind: Int, val target: Any) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Forwards the new value to the callback
            val adaptResult = p1 as Boolean
            (target as (Boolean) -> Unit)(adaptResult)
        }
        1 -> {
            // p1 is only cast, so a non-Form argument throws ClassCastException. The result
            // depends only on args.payload.reminderDate being non-null.
            p1 as Form
            (target as ChatMessageReminderFragment).args.payload.reminderDate != null
        }
        2 -> {
            // Stores the new value in the state
            val shown = p1 as Boolean
            (target as MutableState<Boolean>).value = shown
            Unit
        }
        3 -> {
            // Clears the "patient" entry of the previous screen, then navigates back
            p1 as androidx.activity.OnBackPressedCallback
            val navController = androidx.navigation.fragment.NavHostFragment.findNavController(target as PatientVaubanSearchFragment)
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.set("patient", null)
            // Navigates back only after the entry is cleared, so the previous screen reads null.
            navController.popBackStack()
            Unit
        }
        4 -> {
            // True when the target has either the "admin" or the "member" role.
            p1 as Form
            (target as PrilaTorViewModel).hasRight("admin", null) || target.hasRight("member", null)
        }
        5 -> {
            // p1 is only cast; the call itself ignores it.
            p1 as androidx.compose.foundation.text.KeyboardActionScope
            (target as androidx.compose.ui.focus.FocusManager).clearFocus(false)
            Unit
        }
        else -> {
            // Adds the poll creation button to the form group
            val b = p1 as GroupBuilder
            // Any kind of 6 or above lands here.
            b.unaryPlus(
                b.buttonField(
                    null,
                    StringResource(R.string.poll_create_button),
                    { DefaultButtonAppearanceFactory() },
                    SubmitPollAction(target as NewPollViewModel)
                )
            )
            Unit
        }
    }
}
