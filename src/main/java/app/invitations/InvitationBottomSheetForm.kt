/*
 * Builds the invitation sheet's form: one group whose switches depend on the kind of picked value,
 * followed by the save button. A chan gets one moderator switch; an entity gets three role
 * switches. Each switch starts from the model, so the sheet opens on the current choices.
 */
package app.invitations

import androidx.compose.runtime.Composable
import app.text.StringResource
import app.ui.form2.ResultValue
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

/**
 * The invitation bottom sheet's form for [model]: the switches whose keys
 * InvitationBottomSheetViewModel.save reads, set from the model, then a save button.
 */
fun prilaTor(
    model: ResultValue,
    buttonAppearance: @Composable () -> ButtonFieldAppearance,
    onSave: () -> Unit,
): Form = form {
    +group {
        when (model) {
            is ResultValue.ChanValue -> {
                +switch("chan-is-moderator", StringResource(R.string.contact_add_screen_chan_moderator)) {
                    value = model.value.isModerator
                }
            }

            is ResultValue.EntityValue -> {
                // A null role list counts as empty, so every role switch starts off.
                val roles = model.value.roles.orEmpty()
                +switch("entity-is-user", StringResource(R.string.invitation_bottom_sheet_entity_user)) {
                    // Role names match those EntityRoleSection checks; e.g. roles ["user",
                    // "admin"] start user and admin on, assistant off.
                    value = "user" in roles
                }
                +switch("entity-is-assistant", StringResource(R.string.invitation_bottom_sheet_entity_assistant)) {
                    value = "assistant" in roles
                }
                +switch("entity-is-admin", StringResource(R.string.invitation_bottom_sheet_entity_admin)) {
                    value = "admin" in roles
                }
            }
        }
        +buttonField("invitation-bottom-sheet-save", StringResource(R.string.save), buttonAppearance, onSave)
    }
}
