/*
 * Renders the RPPS/ADELI entry item of a lazy list: a hint, then a single-line text field with a
 * numeric keyboard and a clear button. The field is controlled: it reads adeliNumber and writes
 * every typed or cleared value back to it before passing the same text on to the view model.
 * Keyboard focus is requested once through focusRequester after the field is first composed, and
 * the Done action drops it through focusManager.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.HintText
import app.forms2.RegisterPrescriberViewModel as RegistrationViewModel
import fr.syvator.app.R

/**
 * Text field for the RPPS/ADELI number. adeliNumber holds the shown text. viewModel is told of
 * every edit, including clearing.
 */
class RppsAdeliSection(
    val focusRequester: FocusRequester,
    val focusManager: FocusManager,
    val viewModel: RegistrationViewModel,
    val adeliNumber: MutableState<String>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            HintText(
                stringResource(R.string.register_please_fill_rpps_adeli_number_to_facilitate_your_registration),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // value comes from adeliNumber, so onValueChange must write it first, or the field
            // would keep showing the old text. The view model then gets the same string; for
            // example, typing 1 with the cursor after 1234 sends 12341. KeyboardType.Number only
            // picks the soft keyboard, so pasted non-digit text still reaches both.
            TextField(
                value = adeliNumber.value,
                onValueChange = {
                    adeliNumber.value = it
                    viewModel.onIdentifierChanged(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                label = { Text(text = stringResource(R.string.register_rpps_adeli_number)) },
                placeholder = { Text(text = stringResource(R.string.register_rpps_adeli_number_placeholder)) },
                trailingIcon = {
                    IconButton(
                        onClick = {
                            adeliNumber.value = ""
                            viewModel.onIdentifierChanged("")
                        }
                    ) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Number,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                singleLine = true,
                maxLines = 1,
            )
        }
        // Focuses the field once, after the first composition.
        val focusRequested = remember { mutableStateOf(false) }
        // SideEffect runs after each successful composition, by which point the focusRequester
        // modifier is attached to the field. The flag keeps later recompositions from pulling
        // focus back.
        SideEffect {
            // remember keeps the flag only while this item stays composed. If the lazy list
            // disposes the item after it scrolls away, the flag restarts as false and focus is
            // requested again.
            if (!focusRequested.value) {
                focusRequester.requestFocus()
                focusRequested.value = true
            }
        }
    }
}
