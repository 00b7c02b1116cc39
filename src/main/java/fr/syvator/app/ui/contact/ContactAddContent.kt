/*
 * Connects the add-contact screen's Compose state to the ContactAddContent composable. invoke
 * reads the current screen state, the new-contact form, the form state and the snackbar event. It
 * passes them to the composable together with the view model's action callbacks, and puts a
 * snackbar host in the trailing slot.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import io.github.brarotro.kotoseform.Form

class ContactAddContent(private val fragment: ContactAddFragment,private val state:State<ContactAddViewModel.State>,private val formState:State<Form>,private val snackbarState:State<PlSnackbarEvent?>) {
    public @Composable
    final operator fun invoke() {
        // Reading state.value, formState.value and snackbarState.value here ties this call to
        // those States, so it recomposes when any of them changes.
        ContactAddContent(
            state.value,
            fragment.viewModel.newContactForm.value,
            formState.value,
            fragment.viewModel.contactForm,
            fragment.viewModel::backToSearchForm,
            fragment.viewModel::setChanSearchQuery,
            fragment.viewModel::selectChan,
            fragment.viewModel::toggleModerator,
            fragment.viewModel::removeChan,
            fragment.viewModel::skipConfigStep,
            fragment.viewModel::updateUserInvitation,
        ) {
            // Consuming an event is reported back to the view model through
            // onPlSnackbarEventConsumed.
            PlSnackbarEventHost(
                event = snackbarState.value,
                onPlSnackbarEventConsumed = fragment.viewModel::onPlSnackbarEventConsumed,
            )
        }
    }
}
