package authui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datasource2.SsoLoginSession
import app.flow.rememberAutofillHelper
import app.search.SsoButtons
import app.ui.auth.LoginFieldsContent
import app.ui.auth.AuthSyncCallbacks
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.SsoProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The identifier screen under the name and parameters AuthScreenLambda calls. The one field holds
 * [query]: while an SSO [loginSessionState] waits for its login, the field is that login (the
 * callbacks' login-session change, submit and cancel); otherwise the identifier, connected by the
 * connect button, with the SSO providers of [ssoProviders] (their identifier goes to the SSO
 * redirection). Outside the pro sign-in ([isPandaLabProAuth]), the create-account and no-account
 * choices follow; in it (an identifier handed to the screen) [LoginFieldsContent]
 * stands in the field's place, its other login options leaving it. [isLoading] shows a spinner,
 * disables the field and buttons and ignores provider taps; [error] is shown under the field; each
 * of [lockedSessions] is a button of its own.
 */
@Composable
fun AuthContent(
    query: String,
    isPandaLabProAuth: Boolean,
    loginSessionState: SsoLoginSession?,
    isLoading: Boolean,
    error: String?,
    ssoProviders: ImmutableList<SsoProvider>?,
    lockedSessions: ImmutableList<AuthSyncResponse.LockedSession>,
    callbacks: AuthSyncCallbacks,
) {
    val providers = ssoProviders ?: persistentListOf()
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.auth_to_connect), style = MaterialTheme.typography.titleLarge)
        if (isPandaLabProAuth && loginSessionState == null) {
            // The pro sign-in (an identifier handed to the screen): LoginFieldsContent, its
            // "next" connecting and its other login options leaving it.
            ProSignInFields(query, error, !isLoading && query.isNotBlank(), callbacks)
            if (isLoading) {
                CircularProgressIndicator()
            }
        } else {
            OutlinedTextField(
                value = query,
                onValueChange = if (loginSessionState != null) callbacks.onLoginSessionQueryChanged else callbacks.onQueryTextChanged,
                label = { Text(stringResource(R.string.auth_your_email_or_phone)) },
                singleLine = true,
                enabled = !isLoading,
                modifier = Modifier.fillMaxWidth(),
            )
            error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            if (isLoading) {
                CircularProgressIndicator()
            }
            Button(
                onClick = if (loginSessionState != null) callbacks.onSubmitLoginSessionQuery else callbacks.onConnectButtonClicked,
                enabled = !isLoading && query.isNotBlank(),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(stringResource(R.string.login_connect))
            }
            if (loginSessionState != null) {
                TextButton(onClick = callbacks.onCancelLoginSession, enabled = !isLoading) {
                    Text(stringResource(R.string.cancel))
                }
            } else {
                // The provider buttons; each hands back its provider's name.
                SsoButtons.SsoLoginButtonList(providers) { name ->
                    if (!isLoading) providers.firstOrNull { it.name == name }?.let { callbacks.onSsoButtonClicked(it.identifier) }
                }
            }
        }
        if (!isPandaLabProAuth) {
            TextButton(onClick = callbacks.onCreateAccountClick, enabled = !isLoading) {
                Text(stringResource(R.string.auth_create_account))
            }
            TextButton(onClick = callbacks.onNoAccountClick, enabled = !isLoading) {
                Text(stringResource(R.string.auth_no_account))
            }
        }
        lockedSessions.forEach { session ->
            TextButton(onClick = { callbacks.onLockedSession(session) }, enabled = !isLoading) {
                Text("${session.firstname} ${session.lastname}")
            }
        }
    }
}

/** The pro sign-in's identifier form: [LoginFieldsContent] with the field's own state. */
@Composable
private fun ProSignInFields(query: String, error: String?, canConnect: Boolean, callbacks: AuthSyncCallbacks) {
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val field = remember { mutableStateOf(TextFieldValue(query)) }
    val nextEnabled = rememberUpdatedState(canConnect)
    val autofill = rememberAutofillHelper(listOf(AutofillType.EmailAddress)) { filled: String ->
        field.value = TextFieldValue(filled)
        callbacks.onQueryTextChanged(filled)
    }
    AnimatedVisibility(visible = true) {
        LoginFieldsContent(error, callbacks, focusManager, focusRequester, query, autofill, interactionSource, field, nextEnabled)
    }
}
