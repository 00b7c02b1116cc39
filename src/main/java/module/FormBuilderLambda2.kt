/*
 * One function object serving three callbacks, picked by kind, each using the captured value
 * differently. Kind 0 forwards a user-search result as a selection event, kind 1 stores a boolean
 * into a mutable state, and any other kind adds three switch fields to a form group for the
 * invitation view model. The captured value's type must match the kind, or the cast throws.
 */
package module

import androidx.compose.runtime.MutableState
import app.compose2.MultiLambda
import app.invitations.InvitationBottomSheetViewModel
import app.text.StringResource
import app.ui.actions.ActionDispatcher
import app.ui.actions.FormGroupAction
import app.ui.actions.FormToggleAction
import app.ui.form.LabelFieldHelpers
import app.ui.search.SearchUserContractOutput
import fr.syvator.app.R
import fr.syvator.app.ui.chan.module.SearchResultEvent
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.dsl.title

@Suppress("UNCHECKED_CAST")
private class FormBuilderLambda2(
    val kind: Int,
    val captured: Any?,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null output still sends an event, with a null user.
                val output = p1 as SearchUserContractOutput?
                (captured as Function1<Any?, Any?>).invoke(SearchResultEvent.UserSelected(output?.user))
            }

            // The argument must be a non-null Boolean; a null throws on the cast.
            1 -> {
                (captured as MutableState<Boolean>).value = p1 as Boolean
            }

            else -> {
                val vm = captured as InvitationBottomSheetViewModel
                // The three switches are added in this order, user, assistant and admin, each
                // wired to the same view model.
                with(p1 as GroupBuilder) {
                    +switch(
                        key = "entity-is-user",
                        label = LabelFieldHelpers.addLabelField(
                            this,
                            title(action = MultiLambda(2, vm)),
                            R.string.invitation_bottom_sheet_entity_user
                        ),
                        action = ActionDispatcher(5, vm)
                    )
                    +switch(
                        key = "entity-is-assistant",
                        label = StringResource(R.string.invitation_bottom_sheet_entity_assistant),
                        action = FormGroupAction(4, vm)
                    )
                    +switch(
                        key = "entity-is-admin",
                        label = StringResource(R.string.invitation_bottom_sheet_entity_admin),
                        action = FormToggleAction(4, vm)
                    )
                }
            }
        }
    }
}
