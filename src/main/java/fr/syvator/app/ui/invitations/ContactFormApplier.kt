/*
 * Copies what the user typed in the contact invitation form into the contact being edited, then
 * saves it. The contact to edit is picked by index, equal to the current size of the editing
 * collection. Each visible form field overwrites its own part of the contact: names, email or
 * phone. The switch and verification fields write into the view model state instead. Finally the
 * edit group is hidden, the contact list in the pending ContactsUpdate is replaced, and
 * saveContact() runs.
 */
package fr.syvator.app.ui.invitations

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Element
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.PhoneField
import io.github.brarotro.kotoseform.fields.SwitchField
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update

/**
 * Does nothing unless the state is ContactsLoaded and a contact exists at index editing.size. For
 * example, with two entries in editing and only two contacts, getOrNull(2) gives null and the form
 * is ignored.
 */
fun PrilaTorViewModel.applyContactForm() {
    val state = currentState()
    if (state is PrilaTorViewModel.ContactsState.ContactsLoaded) {
        var _contact = state.update.contacts.getOrNull(state.editing.size)
        if (_contact != null) {
            // Every lookup casts safely, so a missing tag or a field of another type comes back as
            // null. Its branch below is then skipped.
            val group: Element<*>? = currentForm()?.getGroupByTag("contact-invitations-edit-group")
            val field1 =
                currentForm()?.getFieldByTag("contact-invitation-firstname") as? InputField
            val field2 =
                currentForm()?.getFieldByTag("contact-invitation-lastname") as? InputField
            val field3 = currentForm()?.getFieldByTag("contact-invitation-phone") as? PhoneField
            val field4 =
                currentForm()?.getFieldByTag("contact-invitation-email") as? InputField
            val field5 =
                currentForm()?.getFieldByTag("contact-invitation-generic") as? SwitchField
            val field6 =
                currentForm()?.getFieldByTag("contact-invitation-verification") as? LabelField
            // Hidden fields are skipped too, so their part of the contact keeps its earlier value.
            if (field1 != null) {
                if (field1.isVisible) {
                    _contact = _contact.copy(
                        firstName = field1.value
                    )
                }
            }
            if (field2 != null) {
                if (field2.isVisible) {
                    _contact = _contact.copy(
                        lastName = field2.value
                    )
                }
            }
            // The email list is replaced by at most one entry. A null field value leaves it empty.
            if (field4 != null) {
                if (field4.isVisible) {
                    _contact = _contact.copy(
                        emails = listOfNotNull(field4.value),
                    )
                }
            }
            // The phone is stored in its formatted form, and a null phone value clears the list.
            if (field3 != null) {
                if (field3.isVisible) {
                    _contact = _contact.copy(
                        phones = listOfNotNull(field3.value?.formatted),
                    )
                }
            }
            // An unset switch counts as false.
            if (field5 != null) {
                if (field5.isVisible) {
                    val value = field5.value ?: false
                    (currentState() as? PrilaTorViewModel.ContactsState.ContactsLoaded)?.let { current ->
                        val newFieldValues =
                            current.fieldValues +
                                    mapOf(current.editing.size to value)
                        // Map addition replaces any earlier value under the same index, so each
                        // contact keeps one switch value. State is re-read before each update so
                        // that changes made just before are kept.
                        stateFlow.update {
                            PrilaTorViewModel.PrilaTorState2(
                                current.copy(
                                    fieldValues = newFieldValues
                                )
                            )
                        }
                    }
                }
            }
            // A visible verification label puts the contact's index in front of the existing error
            // list.
            if (field6 != null) {
                if (field6.isVisible) {
                    (currentState() as? PrilaTorViewModel.ContactsState.ContactsLoaded)?.let { current ->
                        stateFlow.update {
                            PrilaTorViewModel.PrilaTorState2(
                                current.copy(
                                    errors = persistentListOf(
                                        current.editing.size
                                    ) + current.errors
                                )
                            )
                        }
                    }
                }
            }
            group?.visibleCondition = Condition.False
            (currentState() as? PrilaTorViewModel.ContactsState.ContactsLoaded)?.let { current ->
                stateFlow.update {
                    // current is read again here, so fieldValues and errors written above carry
                    // into this copy. Only the contact at the edited index is swapped.
                    val contacts =
                        current.update.contacts.toMutableList().apply {
                            // This is the same index at which getOrNull found the contact earlier.
                            this[current.editing.size] = _contact
                        }
                    // Only contacts changes. profileSlug, comment and rights carry over unchanged.
                    val formAction =
                        PrilaTorViewModel.FormAction.ContactsUpdate(
                            profileSlug = current.update.profileSlug,
                            comment = current.update.comment,
                            contacts = contacts,
                            rights = current.update.rights,
                        )
                    PrilaTorViewModel.PrilaTorState2(
                        current.copy(
                            update = formAction
                        )
                    )
                }
            }
            // Runs last so that it sees the state after the new contact list has been written.
            saveContact()
        }
    }
}
