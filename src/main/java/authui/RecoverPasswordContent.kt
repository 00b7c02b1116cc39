package authui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.exchange2.FormContainer
import app.ui.auth.ContactOption
import app.ui.auth.LoginFormCallbacks
import app.ui.auth.LoginState
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Form

/**
 * The login screen after the identifier step (LoginContentLambda), drawn plainly from its [state]:
 * the password (connect, forgotten password), the SSO providers of an account without password,
 * the contact options of a double authentication or a recovery, the code step, the push
 * notification step and the recovery form ([loginForm]). [remainingSeconds] is what
 * LoginFragment hands in that place: the view model's push/code message (a string id); [error] the
 * error text, both under the step with the loading spinner.
 */
@Composable
fun RecoverPasswordContent(
    isLoading: Boolean,
    error: String?,
    remainingSeconds: Int?,
    state: LoginState,
    loginForm: Form,
    callbacks: LoginFormCallbacks,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (state) {
            LoginState.Login -> PasswordStep(isLoading, callbacks)
            is LoginState.LoginNoPassword -> state.ssoProviders.forEach { provider ->
                OutlinedButton(
                    onClick = { callbacks.onSsoButtonClicked(provider.identifier) },
                    enabled = !isLoading,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(provider.name)
                }
            }
            is LoginState.LoginMethod -> MethodStep(state, isLoading, callbacks)
            is LoginState.DoubleAuthByCode -> CodeStep(state.value, isLoading, false, callbacks)
            is LoginState.PasswordRecoveryCode -> CodeStep(state.value, isLoading, true, callbacks)
            is LoginState.DoubleAuthPushNotif -> {
                Text(stringResource(R.string.auth_double_auth_push_notif_label), style = MaterialTheme.typography.titleMedium)
                state.image?.let { Image(it.asImageBitmap(), null) }
                state.deviceList.forEach { Text(it) }
                TextButton(onClick = callbacks.onCancelDoubleAuthPushNotif) {
                    Text(stringResource(R.string.cancel))
                }
            }
            is LoginState.PasswordRecoveryForm -> {
                Text(stringResource(R.string.login_fragment_password_recover_form_title), style = MaterialTheme.typography.titleMedium)
                Column(modifier = Modifier.weight(1f)) {
                    FormContainer(loginForm, PaddingValues())
                }
            }
        }
        remainingSeconds?.let { Text(stringResource(it), color = MaterialTheme.colorScheme.error) }
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (isLoading) {
            CircularProgressIndicator()
        }
    }
}

/** The password field, connect (onConnect with the password) and the forgotten password link. */
@Composable
private fun PasswordStep(isLoading: Boolean, callbacks: LoginFormCallbacks) {
    var password by remember { mutableStateOf("") }
    OutlinedTextField(
        value = password,
        onValueChange = { password = it },
        label = { Text(stringResource(R.string.password)) },
        visualTransformation = PasswordVisualTransformation(),
        singleLine = true,
        enabled = !isLoading,
        modifier = Modifier.fillMaxWidth(),
    )
    Button(
        onClick = { callbacks.onConnect(password) },
        enabled = !isLoading && password.isNotBlank(),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(R.string.login_connect))
    }
    TextButton(onClick = callbacks.onForgetPassword, enabled = !isLoading) {
        Text(stringResource(R.string.forgot_password))
    }
}

/** The contact options to pick one of; validate sends it with the state's recovery flag. */
@Composable
private fun ColumnScope.MethodStep(state: LoginState.LoginMethod, isLoading: Boolean, callbacks: LoginFormCallbacks) {
    val options = state.dataSource.filterIsInstance<ContactOption>()
    var selected by remember(state) { mutableStateOf<ContactOption?>(null) }
    state.accountBlockedMessage?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    Text(
        stringResource(if (state.passwordRecovery) R.string.password_recover_description else R.string.double_auth_description),
    )
    options.forEach { option ->
        Row(
            modifier = Modifier.fillMaxWidth().selectable(selected = option == selected, onClick = { selected = option }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = option == selected, onClick = { selected = option })
            Text(
                when (option) {
                    is ContactOption.Email -> stringResource(R.string.item_double_auth_email, option.email)
                    is ContactOption.Phone -> stringResource(R.string.item_double_auth_phone, option.phone)
                    is ContactOption.Notification -> stringResource(R.string.item_double_auth_notification)
                },
            )
        }
    }
    Button(
        onClick = { selected?.let { callbacks.onLoginMethodSelected(it, state.passwordRecovery) } },
        enabled = !isLoading && selected != null,
        modifier = Modifier.align(Alignment.End),
    ) {
        Text(stringResource(R.string.validate))
    }
}

/**
 * The code sent to [destination]: validate hands it to onCodeChanged; cancel goes back to the
 * method choice (onCancelDoubleAuth with the [recovery] flag).
 */
@Composable
private fun CodeStep(destination: String, isLoading: Boolean, recovery: Boolean, callbacks: LoginFormCallbacks) {
    var code by remember(destination) { mutableStateOf("") }
    Text(destination)
    OutlinedTextField(
        value = code,
        onValueChange = { code = it },
        label = { Text(stringResource(R.string.auth_double_auth_code_label)) },
        singleLine = true,
        enabled = !isLoading,
        modifier = Modifier.fillMaxWidth(),
    )
    Button(
        onClick = { callbacks.onCodeChanged(code) },
        enabled = !isLoading && code.isNotBlank(),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(stringResource(R.string.validate))
    }
    TextButton(onClick = { callbacks.onCancelDoubleAuth(recovery) }) {
        Text(stringResource(R.string.cancel))
    }
}
