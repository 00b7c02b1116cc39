/*
 * Submit action for the invitation form, used as a plain () -> Unit. It acts only while the form
 * action is Submit and the form validates without errors. It then reads each field by tag into an
 * AccountInvitationCreateRequest, targets either the owner or the invited profile, and sends the
 * request off the main thread. On success it clears the form and moves to NavigateNext; on failure
 * it only resets loading.
 */
package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrilaTorSubmitFunction(
    private val receiver: PrilaTorViewModel,
) : Function0<Unit> {
    override fun invoke() {
        if (receiver.formAction is PrilaTorViewModel.FormAction.Submit) {
            val form = receiver.form
            // A null or empty validation result counts as valid; a null form also passes, which
            // leaves every request field null.
            if (form?.validate().isNullOrEmpty()) {
                val switchField = form?.getFieldByTag("invitation-generic") as? SwitchField

                // isGeneric is sent only when the switch is visible: a visible, unset switch gives
                // false, and a hidden or absent switch gives null.
                var invitationCreateRequest =
                    AccountInvitationCreateRequest(
                        firstname = (form?.getFieldByTag("invitation-firstname") as? InputField)?.value,
                        lastname = (form?.getFieldByTag("invitation-lastname") as? InputField)?.value,
                        email = (form?.getFieldByTag("invitation-email") as? InputField)?.value,
                        phoneNumber =
                            (form?.getFieldByTag("invitation-phone") as? PhoneField)
                                ?.value
                                ?.formatted,
                        comment = (form?.getFieldByTag("invitation-comment") as? InputField)?.value,
                        isGeneric = if (switchField?.isVisible == true) switchField.value ?: false else null,
                    )

                // Self invitations carry ownerSlug. Other invitations need an invitation profile
                // for toSlug, and without one submit returns before any request is sent or loading
                // changes.
                if (receiver.isSelfInvitation) {
                    invitationCreateRequest =
                        invitationCreateRequest.copy(
                            ownerSlug = receiver.ownerSlug,
                        )
                } else {
                    val invitationTo = receiver.invitationProfile ?: return

                    invitationCreateRequest =
                        invitationCreateRequest.copy(
                            toSlug = invitationTo.slug,
                        )
                }
                receiver.viewModelScope.launch {
                    receiver.setLoading(true)
                    val invitation =
                        withContext(Dispatchers.Default) {
                            // On failure loading is reset, and the form is neither cleared nor
                            // navigated away from.
                            receiver.invitationRepository.requestInvitation(invitationCreateRequest)
                        }.getOrElse {
                            receiver.setLoading(false)
                            return@launch
                        }

                    // The form is dropped only after a successful request, and before the
                    // navigation action is set.
                    receiver.form = null
                    receiver.updateFormAction(
                        PrilaTorViewModel.FormAction.NavigateNext(
                            invitationFrom = receiver.invitationProfile,
                            invitation = invitation,
                        ),
                    )
                    // The generic switch is cleared last, after navigation has been requested.
                    if (switchField != null) {
                        switchField.clear()
                    }
                }
            }
        }
    }
}
