/*
 * Renders the PIN entry modal from a PinCodeModalState and shows only a loading indicator until
 * initLoading is false. After that it shows an optional forgot-PIN hint, the PIN field, any error
 * text and a cancel button. Every edit is kept locally for display and passed in full to setPin.
 */
package app.ui.lock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.form.pager.labelText
import app.search.LoadingIndicator
import app.search.PinInputField
import fr.syvator.app.R

@Composable
fun PinCodeModal(state: PinCodeModalState, modifier: Modifier = Modifier, cancel: () -> Unit, setPin: (String) -> Unit) {
    // This flag is kept outside the loading branch, so focus is requested once per modal even if
    // initLoading turns true and then false again.
    var shouldRequestFocus by remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        if (state.initLoading) {
            LoadingIndicator()
        } else {
            // This is remembered inside the else branch, so the typed text is dropped and starts
            // empty again whenever the loading indicator replaces the form.
            var typedPin by remember { mutableStateOf("") }
            // The callback is keyed on setPin, so a new callback from the caller replaces the
            // stale captured one.
            val onValueChange = remember(setPin) {
                { pin: String ->
                    typedPin = pin
                    setPin(pin)
                }
            }

            if (state.forgotPinCode) {
                labelText(
                    text = stringResource(R.string.set_pin_screen_forgot_pin_code_label)
                )
            }
            PinInputField(
                value = typedPin,
                onValueChange = onValueChange,
                focusRequester = focusRequester
            )
            state.error?.let { error ->
                labelText(text = error)
            }
            // Cancel stays disabled while state.loading is true.
            TextButton(
                onClick = cancel,
                enabled = !state.loading,
                content = cancelButton
            )
            // Focus the PIN field once, on the first composition.
            if (shouldRequestFocus) {
                shouldRequestFocus = false
                // SideEffect runs only after this composition is applied, when the field using
                // focusRequester has been composed, so the requester is already attached.
                SideEffect { focusRequester.requestFocus() }
            }
        }
    }
}
