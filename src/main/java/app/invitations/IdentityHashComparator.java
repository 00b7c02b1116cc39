/*
 * Two-argument function that reports whether two PrilaTorViewModel.UiState values hold the very
 * same contacts form object. It compares System.identityHashCode of each getForm(), and uses null
 * where getContacts() is null.
 */
package app.invitations;

import fr.syvator.app.ui.invitations.PrilaTorViewModel;
import kotlin.jvm.functions.Function2;

public final class IdentityHashComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrilaTorViewModel.UiState prilaTorState = (PrilaTorViewModel.UiState) obj;
        PrilaTorViewModel.UiState prilaTorState2 = (PrilaTorViewModel.UiState) obj2;
        PrilaTorViewModel.ContactsState contactsState = prilaTorState.getContacts();
        // When both contacts are null, each hash is identityHashCode(null), which is 0, so the
        // result is true; a non-UiState argument throws ClassCastException.
        int identityHashCode = System.identityHashCode(contactsState != null ? contactsState.getForm() : null);
        PrilaTorViewModel.ContactsState contactsState2 = prilaTorState2.getContacts();
        return Boolean.valueOf(identityHashCode == System.identityHashCode(contactsState2 != null ? contactsState2.getForm() : null));
    }
}
