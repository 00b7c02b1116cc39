package app.invitations;

import fr.syvator.app.ui.invitations.PrilaTorViewModel;
import kotlin.jvm.functions.Function2;

/**
 * Reports true when both states' contact keys have the same identity hash, not equals(). A missing
 * contacts state counts as a null key, whose identity hash is 0.
 */
public final class IdentityHashComparator implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PrilaTorViewModel.PrilaTorState prilaTorState = (PrilaTorViewModel.PrilaTorState) obj;
        PrilaTorViewModel.PrilaTorState prilaTorState2 = (PrilaTorViewModel.PrilaTorState) obj2;
        PrilaTorViewModel.ContactsState contactsState = prilaTorState.contacts;
        int identityHashCode = System.identityHashCode(contactsState != null ? contactsState.getKey() : null);
        PrilaTorViewModel.ContactsState contactsState2 = prilaTorState2.contacts;
        return Boolean.valueOf(identityHashCode == System.identityHashCode(contactsState2 != null ? contactsState2.getKey() : null));
    }
}
