/*
 * Handles one pending account information event. It reads the first event from the state in
 * screenStateHolder and acts on it through the callbacks, the context or the SSO holders. It then
 * removes that event's id from the view model's uiState. The event is read from the holder but
 * removed from viewModel.uiState, so both must hold the same list for it to be cleared.
 */
package fr.syvator.app.ui.account.information

import android.content.Context
import androidx.compose.runtime.MutableState
import app.flow.copyToClipboard
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList
import utils.UrlOpener

suspend fun collectScreenEvents(
    screenStateHolder: MutableState<AccountInformationViewModel.UiState>,
    onNavigateToAction: (AccountInformationSubFormViewModel.Type) -> Unit,
    onShowSnackbar: (PlSnackbarEvent, Boolean) -> Unit,
    context: Context,
    viewModel: AccountInformationViewModel,
    ssoProviders: MutableState<ImmutableList<SsoProvider>?>,
    ssoState: MutableState<Boolean>
) {
    // Returns without changing uiState when no event is pending.
    val event = screenStateHolder.value.events.firstOrNull() ?: return
    when (event) {
        is AccountInformationViewModel.Event.SsoProvidersLoaded -> {
            ssoProviders.value = event.providers
            ssoState.value = true
        }
        is AccountInformationViewModel.Event.Navigate -> onNavigateToAction(event.type)
        is AccountInformationViewModel.Event.ShowSnackbar -> onShowSnackbar(event.snackbar, false)
        is AccountInformationViewModel.Event.CopyText -> context.copyToClipboard(event.text)
        is AccountInformationViewModel.Event.Redirect -> UrlOpener.open(context, event.url)
    }
    val id = event.id()
    // Compare-and-set loop: if uiState changed between the read and the write, the filter runs
    // again on the fresh value. For example, events [a(1), b(2)] with id 1 become [b(2)].
    while (true) {
        val current = viewModel.uiState.value
        val updated = current.events.filter {
            it.id() != id
        }
        // The new UiState is built from the filtered event list alone.
        if (viewModel.uiState.compareAndSet(current, AccountInformationViewModel.UiState(updated))) break
    }
}
