/*
 * Submits the contact form only while the current action is SubmitContacts. It reads the optional
 * comment field and submits a ContactsUpdate that carries the action's contacts.
 */
package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.fields.InputField

internal class ContactSubmitReference(
    private val receiver: PrilaTorViewModel
) : () -> Unit {
    override fun invoke() {
        val a = receiver.currentAction
        if (a is PrilaTorViewModel.FormAction.SubmitContacts) {
            // Submits only when the form is missing or reports no validation errors
            if (receiver.form?.validate().isNullOrEmpty()) {
                // The comment is null when no field has this tag or when the tagged field is not
                // an InputField.
                val comment = (receiver.form?.getFieldByTag("contact-parameters-comment") as? InputField)?.value
                // In selection mode the chosen contacts are sent with a null user slug. Otherwise
                // the list is empty and the invitation profile's slug is used; a missing profile
                // or slug ends the call without submitting.
                val selectedContacts = if (receiver.isSelectionMode) receiver.selectedContacts else emptyList()
                val userSlug = if (receiver.isSelectionMode) {
                    null
                } else {
                    receiver.invitationProfile?.slug ?: return
                }
                receiver.submit(
                    PrilaTorViewModel.FormAction.ContactsUpdate(
                        userSlug,
                        comment,
                        a.contacts,
                        selectedContacts
                    )
                )
            }
        }
    }
}
