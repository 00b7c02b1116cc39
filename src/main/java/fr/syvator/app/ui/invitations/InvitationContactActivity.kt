/*
 * Shows the invitation contact selection screen. The activity is configured first; only when token
 * is non-null are the device's contacts read through the content resolver and stored in the view
 * model. The UI is then built from the view model's uiState, collected with lifecycle awareness,
 * and handed to InvitationScreenContent with the keyboard controller.
 */
package fr.syvator.app.ui.invitations

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fr.syvator.app.domain.entities.BaseContact
import app.ui.actions.MultiActionRunner
import config.ActivityConfigurator
import app.flow.ContactsReader
import app.invitations.BaseInvitationContactActivity
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.form.pager.AppTheme

class InvitationContactActivity : BaseInvitationContactActivity() {
    private val contactSelectionViewModel: ContactSelectionViewModel by viewModels()

    @Suppress("UNCHECKED_CAST")
    val token: String? by lazy(MultiActionRunner(3, this) as () -> String?)

    fun getViewModel(): ContactSelectionViewModel = contactSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityConfigurator.configure(this)
        // Only contacts with at least one e-mail or phone are kept
        if (token != null) contactSelectionViewModel.contacts.value = ContactsReader.loadContacts(this.contentResolver)
            .filter { contact: BaseContact -> contact.emails.isNotEmpty() || contact.phones.isNotEmpty() }

        setContent {
            val keyboardAction = LocalSoftwareKeyboardController.current
            val uiState by contactSelectionViewModel.uiState.collectAsStateWithLifecycle()

            AppTheme(false) {
                // rememberUpdatedState holds the latest uiState, so the content reads the current
                // value after each recomposition.
                InvitationScreenContent(rememberUpdatedState(uiState), this, keyboardAction)()
            }
        }


    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
