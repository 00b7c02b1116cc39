/*
 * Shows the account information form or, on request, a list of SSO providers to link. The view
 * model's UI state carries a list of pending events. A launched effect keyed on that list handles
 * each event: it shows providers, navigates to a sub-form, posts a snackbar, copies text or opens
 * a URL, then reports the event consumed. The two views never show together; one flag switches
 * between them.
 */
package fr.syvator.app.ui.account.information

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoProvider
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.search.SsoButtons
import app.flow.copyToClipboard
import app.storage.SharedPreferencesHelper
import app.ui2.PlSnackbarEvent
import utils.UrlOpener
import fr.syvator.app.domain.entities.SsoAction

@Composable
fun AccountInformationScreen(
    viewModel: AccountInformationViewModel = viewModel(),
    paddingValues: PaddingValues,
    navigateToForm: (AccountInformationSubFormViewModel.Type) -> Unit,
    onNewSnackEvent: (PlSnackbarEvent, Boolean) -> Unit
) {
    // The clipboard and URL events need an Android context, so it is captured here.
    val context = LocalContext.current
    // Decides which of the two views is composed. SsoProvidersLoaded sets it and Cancel clears it.
    var showSsoProviders by rememberSaveable { mutableStateOf(false) }
    // Holds the providers from the last SsoProvidersLoaded event and starts empty.
    var ssoProviders by remember { mutableStateOf<ImmutableList<SsoProvider>>(persistentListOf()) }
    val uiState by viewModel.uiState.collectAsState()
    val events = uiState.events
    // Handles the pending view model events each time the list changes
    LaunchedEffect(events) {
        // The effect restarts whenever a new events list is emitted, and the events of the current
        // list are handled in order.
        events.forEach { event ->
            when (event) {
                is AccountInformationViewModel.Event.SsoProvidersLoaded -> {
                    ssoProviders = event.providers
                    showSsoProviders = true
                }
                is AccountInformationViewModel.Event.Navigate -> navigateToForm(event.type)
                is AccountInformationViewModel.Event.ShowSnackbar ->
                    onNewSnackEvent(event.snackbar, false)
                is AccountInformationViewModel.Event.CopyText -> context.copyToClipboard(event.text)
                is AccountInformationViewModel.Event.Redirect -> UrlOpener.open(context, event.url)
            }
            // The event is reported only after it has been handled so the view model can drop it.
            // An event left in the list would be handled again when the effect restarts.
            viewModel.onEventConsumed(event)
        }
    }
    // While the flag is set, the picker replaces the form entirely.
    if(showSsoProviders) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.sso_login_through),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                style = MaterialTheme.typography.titleLarge
            )
            // Selecting a provider is passed to the view model. This view leaves the picker only
            // on Cancel.
            SsoButtons.SsoLoginButtonList(ssoProviders, viewModel::onProviderSelected)
            Spacer(modifier = Modifier.height(16.dp))
            TextButton(onClick = { showSsoProviders = false }) {
                Text(text = stringResource(id = android.R.string.cancel))
            }
        }
    }
    else {
        // The form is taken from the view model on each composition and exposed to FormScreen
        // through LocalForm.
        CompositionLocalProvider(LocalForm provides viewModel.currentForm()) {
            FormScreen(modifier = Modifier.padding(paddingValues))
        }
    }
}
