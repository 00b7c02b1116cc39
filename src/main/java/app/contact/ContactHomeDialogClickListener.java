/*
 * Handles a dialog click without looking at the dialog or the button. It passes the contact home
 * view model's viewModelScope, null, a new RemoveAllContactsCoroutine for that view model and 3 to
 * od.b_2.g.
 */
package app.contact;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;
import fr.syvator.app.ui.contact.ContactHomeFragment;
import fr.syvator.app.ui.contact.ContactHomeViewModel;

public final class ContactHomeDialogClickListener implements DialogInterface.OnClickListener {
    public final ContactHomeFragment $fragment;

    public ContactHomeDialogClickListener(ContactHomeFragment contactHomeFragment) {
        this.$fragment = contactHomeFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The view model is looked up on the fragment at click time, not at construction.
        ContactHomeViewModel viewModel = this.$fragment.getViewModel();
        od.b_2.g(ViewModelKt.getViewModelScope(viewModel), null, new RemoveAllContactsCoroutine(viewModel, null), 3);
    }
}
