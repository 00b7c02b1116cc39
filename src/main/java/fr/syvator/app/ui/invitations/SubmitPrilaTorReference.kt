/*
 * Bound callable that acts only when the view model's form action is ReactivateMode. It builds an
 * UpdateUserInvitationRequest from the view model's contacts and entities, disables every form
 * group and clears the error. It then hands the request to a new SubmitPrilaTorContinuation. Any
 * other action does nothing.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group

class SubmitPrilaTorReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
) : kotlin.jvm.internal.j_2(arity, receiver, owner, name, signature, flags), el.a_2<qk.f0_2> {
    override fun c(): qk.f0_2 {
        val viewModel = receiver as PrilaTorViewModel
        val action = viewModel.getFormAction()
        if (action is PrilaTorViewModel.FormAction.ReactivateMode) {
            val aggregatedContacts2 = viewModel.getContacts()
            val addedEntities = viewModel.getEntities()
            val form = viewModel.getForm()
            // With no form there are no groups to disable, and the continuation gets an empty
            // list.
            val groupsToClose: List<Group> = form?.groups ?: emptyList()
            // Contacts are split by their selected flag: unselected ones fill the first list and
            // selected ones the second; with A selected and B not, the lists are [B] then [A].
            val addedContacts = aggregatedContacts2
                .filter { aggregatedContact2 ->
                    !aggregatedContact2.selected
                }
                .map(PrilaTorViewModel.FormContact::contact)
            val invitedContacts = aggregatedContacts2
                .filter(PrilaTorViewModel.FormContact::selected)
                .map(PrilaTorViewModel.FormContact::contact)
            val req = UpdateUserInvitationRequest(
                addedContacts,
                invitedContacts,
                addedEntities.map {
                    UpdateUserInvitationRequest.Entity(it.slug, it.name)
                },
            )
            // Groups are disabled before the submit starts, and the same groupsToClose list is
            // passed along with the request.
            for (group in groupsToClose) {
                group.enabledCondition = Condition.False
            }
            viewModel.setError(null)
            od.b_2.g(
                androidx.lifecycle.c1_2.a(viewModel),
                null,
                SubmitPrilaTorContinuation(viewModel, action, req, groupsToClose, null),
                3,
            )
        }
        return qk.f0_2.a
    }
}
