package fr.syvator.app.ui.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.search.SsoButtons
import app.text.StringResource
import kotlinx.collections.immutable.toImmutableList
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SsoProvider

/**
 * The auth screen that [AuthScaffoldContent] draws for the fragment: the identifier the view model
 * holds (typed into [AuthViewModel.updateQuery]), the connect button ([ConnectReference]), the
 * first commit's SSO provider buttons (SsoButtons, [LoginSsoRedirectReference] with the provider's identifier), and the shared
 * [loadingState] (a spinner, the connect button disabled, provider taps ignored) and [errorMessage] holders. [providers] defaults
 * to the SSO providers the view model's repository publishes.
 */
@Composable
fun AuthFragment.AuthScreen(
    loadingState: MutableState<Boolean>,
    errorMessage: MutableState<StringResource?>,
    providers: List<SsoProvider> = viewModel.externalSsoRepository.providers.collectAsState().value,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val onConnect = remember(viewModel) { ConnectReference(viewModel) }
    val onSsoRedirect = remember(viewModel) { LoginSsoRedirectReference(viewModel) }
    val loading = loadingState.value

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.auth_to_connect), style = MaterialTheme.typography.titleLarge)
        OutlinedTextField(
            value = state.query,
            onValueChange = viewModel::updateQuery,
            label = { Text(stringResource(R.string.auth_your_email_or_phone)) },
            singleLine = true,
            enabled = !loading,
            modifier = Modifier.fillMaxWidth(),
        )
        errorMessage.value?.let { error ->
            Text(error.resolveComposableOrEmpty(), color = MaterialTheme.colorScheme.error)
        }
        if (loading) {
            CircularProgressIndicator()
        }
        Button(
            onClick = onConnect,
            enabled = !loading && state.query.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.login_connect))
        }
        // The first commit's provider buttons; each hands back its provider's name.
        SsoButtons.SsoLoginButtonList(providers.toImmutableList()) { name ->
            if (!loading) providers.firstOrNull { it.name == name }?.let { onSsoRedirect(it.identifier) }
        }
    }
}
