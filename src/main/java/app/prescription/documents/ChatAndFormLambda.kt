/*
 * Runs one of several unrelated callbacks, chosen by kind, after casting captured and value to the
 * types that kind expects. The branches hide the keyboard, open a patient screen from the chat,
 * set a boolean state, copy a moderator flag into a switch, or store an attachment in modal data.
 * A mismatched pair throws ClassCastException. Kinds 0 to 3 have their own branches, and every
 * other kind runs the last one.
 */
package app.prescription.documents

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAttachment
import fr.syvator.app.ui.chat.ChatFragment
import app.flow.getNavigationController
import app.invitations.InvitationBottomSheetViewModel
import app.ui.form2.ResultValue
import app.pelbevan.ui.PelbeVanActionValidationViewModel
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ChatAndFormLambda(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                (captured as SoftwareKeyboardController).hide()
            }
            1 -> {
                value as String
                val fragment = captured as ChatFragment
                val navController = fragment.getNavigationController()
                // Without a navigation controller the click is dropped and nothing happens.
                if (navController != null) {
                    val team = fragment.navArgs.team
                    val chanSlug = fragment.navArgs.slug
                    // The bundle carries the chat's team and channel slug from its nav args, plus
                    // the clicked patient slug that arrives as value.
                    val args = Bundle()
                    args.putString("team", team)
                    args.putString("chanSlug", chanSlug)
                    args.putString("patientSlug", value)
                    navController.navigate(R.id.action_chat_fragment_to_pain_care_patient_fragment, args, null)
                }
            }
            2 -> {
                captured as MutableState<Boolean>
                captured.value = value as Boolean
            }
            3 -> {
                val field = value as SwitchField
                // payload.model must be a ChanValue or this cast throws. The switch is then set to
                // that channel's moderator flag.
                val validation = (captured as InvitationBottomSheetViewModel).payload.model as ResultValue.ChanValue
                field.value = validation.value.isModerator
            }
            else -> {
                captured as PelbeVanActionValidationViewModel
                value as BaseAttachment
                // The update runs in a coroutine on the view model's scope, so it happens after
                // invoke returns and is cancelled if that scope ends first.
                captured.viewModelScope.launch {
                    // update retries its lambda if modalData changes at the same time, so the copy
                    // is always made from the latest value.
                    captured.modalData.update {
                        val data = value as BaseAttachment
                        // An PelbeVanAttachment goes to narrowAttachment, and any other attachment
                        // goes to responsiveAttachment. The other slot keeps its value.
                        if (data is PelbeVanAttachment) {
                            it.copy(narrowAttachment = data)
                        } else {
                            it.copy(responsiveAttachment = data)
                        }
                    }
                }
            }
        }
    }
}
