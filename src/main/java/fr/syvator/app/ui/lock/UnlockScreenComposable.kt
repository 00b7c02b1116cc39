/*
 * Draws the unlock screen: a title, a PIN field, an optional fingerprint button and a forgot-PIN
 * button. These sit in a Scaffold whose snackbar host reports consumed events to the fragment's
 * view model. Typed input reaches the caller through onAction, wrapped by MultiValueHandler. The
 * field's text lives in remembered state, which pinCodeFlow also overwrites when biometry applies.
 * When biometry is available and the state has a biometry PIN code, a one-shot flag runs
 * BiometryConfirmedHandler once after the first such composition.
 */
package fr.syvator.app.ui.lock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.prescription.documents.MultiValueHandler
import app.search.PinInputField
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import app.ui2.collectInLaunchedEffect
import app.ui.lock.UnlockSessionState
import app.ui.lock.UnlockSessionComposables.fingerprintIconContent
import app.ui.lock.UnlockSessionComposables.forgotPinButtonContent

@Composable
fun UnlockScreenComposable(
    snackbarEvent: PlSnackbarEvent?,
    fragment: UnlockSessionFragment,
    state: UnlockSessionState,
    onAction: (UnlockEvent) -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),

        snackbarHost = {
            PlSnackbarEventHost(
                event = snackbarEvent,

                onPlSnackbarEventConsumed = fragment.viewModel::onPlSnackbarEventConsumed
            )
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
    ) { contentPadding ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(16.dp)
                    .imePadding(),
            verticalArrangement = Arrangement.spacedBy(16.dp),

            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.unlock_session_fragment_title),
                style = MaterialTheme.typography.bodyLarge
            )

            // The text survives recomposition and starts empty. apply lets the field read this
            // state's value directly.
            val inputCode =
                remember { mutableStateOf("") }.apply {
                    // The change handler gets both this state and onAction. Because it is
                    // remembered with onAction as key, it is rebuilt only when onAction changes.
                    PinInputField(
                        value = value,
                        onValueChange =
                        remember(onAction) { MultiValueHandler(this, onAction) as (String) -> Unit }
                    )
                }
            if (fragment.isBiometryAvailable.value && state.hasBiometryPinCode) {
                // Starts true so the prompt fires on the first composition only. Since the flag is
                // remembered, later recompositions see false.
                val showBiometryPrompt =
                    remember { mutableStateOf(true) }.apply {
                        // Each value from pinCodeFlow replaces whatever is in the PIN field.
                        fragment.viewModel.pinCodeFlow.collectInLaunchedEffect { inputCode.value = it }

                                // A weighted Spacer in the Column takes the leftover height,
                                // pushing the fingerprint and forgot-PIN buttons to the bottom.
                                Spacer(Modifier.weight(1f))
                                // Tapping the button lets the user show the biometry prompt again
                                // after the automatic one.
                                IconButton(
                                    onClick =
                                        fragment::showBiometryPrompt,
                                    content = fingerprintIconContent
                                )
                        // The flag is cleared before the SideEffect, so the handler is queued
                        // once. SideEffect then runs it after composition commits, not during it.
                        if (value) {
                            value = false
                            SideEffect {

                                BiometryConfirmedHandler(fragment)
                                    .handle()
                            }
                        }
                    }
            }
            // Disabled while state.isLogout is true, so ForgotPinCode cannot be sent during
            // logout.
            Button(
                onClick = {
                    onAction(
                        UnlockEvent.ForgotPinCode
                    )
                },
                content = forgotPinButtonContent,
                enabled = !state.isLogout
            )
        }
    }
}
