/*
 * Draws the PIN step of the unlock screen from a PinCodeModalState and reports user actions
 * through the reset, cancel and lock callbacks. While initLoading is true, only a loading
 * indicator shows. Otherwise a message appears, followed by one of two things: a focused PIN entry
 * field when a reset is requested or no usable PIN is saved, or Reset and Lock buttons when a PIN
 * is saved.
 */
package app.ui.lock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.search.LoadingIndicator
import app.search.PinInputField

import app.ui.text.AppText

@Composable
fun UnlockSessionContent(
	state: PinCodeModalState,
	modifier: Modifier = Modifier,
	reset: () -> Unit,
	cancel: () -> Unit,
	lock: (String?) -> Unit,
) {
	// It is remembered so the same requester survives recompositions and stays attached to the PIN
	// field.
	val focusRequester = remember { FocusRequester() }

	Column(
		modifier = modifier,
		verticalArrangement = spacedBy(16.dp),
		content = {

			if (state.initLoading) {
				LoadingIndicator()
			} else {
				Text(text = stringResource(state.messageRes), style = MaterialTheme.typography.bodyLarge)
				// A blank or all-zero saved PIN code counts as missing.
				if (state.reset || state.pinCode == null || state.pinCode.isBlank() || state.pinCode == "0".repeat(state.pinCode.length)) {
					// This draft of typed digits lives only in this branch, so it starts empty
					// again whenever the branch leaves and re-enters composition.
					var pinCode: String by remember { mutableStateOf("") }
					// lock receives the whole current text on every keystroke, partial entries
					// included, for example "1", then "12", then "123".
					PinInputField(
						value = pinCode,
						focusRequester = focusRequester,
						onValueChange = {
							pinCode = it
							lock(it)
						},
					)
					// The error text shows only while state.error is non-null.
					state.error?.let { AppText(text = it) }
					TextButton(
						onClick = cancel,
						content = PinCodeModalComposables.cancelButtonContent
					)
					// SideEffect runs after every successful recomposition of this branch, so
					// focus is requested each time, not only the first time.
					SideEffect { focusRequester.requestFocus() }
				} else {
					Row(
						modifier = Modifier.fillMaxWidth(),
						horizontalArrangement = Arrangement.End
					) {
						TextButton(
							onClick = reset,
							content = PinCodeModalComposables.resetButtonContent
						)
						Spacer(Modifier.width(8.dp))
						// Unlike the entry field, this button calls lock with null instead of
						// typed text.
						Button(
							onClick = { lock(null) },
							content = PinCodeModalComposables.lockButtonContent
						)
					}
				}
			}
		}
	)
}
