/*
 * Wraps one of several actions behind a single function object, chosen by kind, and casts target
 * to the type that kind expects. A target of the wrong type throws ClassCastException only when
 * the handler is invoked. Kind 1 navigates from the chat screen with team and chanSlug taken from
 * its storeKey. Kind 2 builds and returns a form, and every other kind returns Unit.
 */
package app.ui.attachment

import android.os.Bundle
import androidx.compose.runtime.MutableState
import app.chat.ChatFormFunctionRef
import app.flow.getNavigationController
import app.hilt.newentity.FormBuilderLambda
import app.invitations.InvitationBottomSheetViewModel
import fr.syvator.app.R
import fr.syvator.app.ui.chat.ChatFragment
import io.github.brarotro.kotoseform.dsl.form

class ChatActionHandler(
    private val kind: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? {
        // Any kind outside 0 to 3, including negative values, falls to the last branch and sets
        // the Boolean state to false.
        when (kind) {
            0 -> (target as () -> Unit).invoke()
            1 -> {
                val chatFragment = target as ChatFragment
                chatFragment.getNavigationController()?.let {
                    val team = chatFragment.storeKey.team
                    val chanSlug = chatFragment.storeKey.chanSlug
                    it.navigate(
                        R.id.action_chat_fragment_to_pain_care_add_patient_fragment,
                        Bundle().apply {
                            putString("team", team)
                            putString("chanSlug", chanSlug)
                            putString("patientSlug", null)
                        },
                        null
                    )
                }
            }
            2 -> return form(FormBuilderLambda(1, target as InvitationBottomSheetViewModel) as io.github.brarotro.kotoseform.dsl.FormBuilder.() -> Unit)
            3 -> (target as ChatFormFunctionRef).invoke("ignore")
            else -> (target as MutableState<Boolean>).value = false
        }
        return Unit
    }
}
