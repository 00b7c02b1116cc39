/*
 * Renders a single-line search field bound to queryState. Each edit goes back into the state
 * through ValueSetterCallback kind 0, and the keyboard's Next action runs FocusCallback kind 0
 * with the focus manager. Both callbacks are remembered, so recompositions reuse them instead of
 * building new ones.
 */
package app.prescription.documents

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import app.designsystem.PlTextField

class PrescriptionPackItemContent(
    private val queryState: MutableState<TextFieldValue>,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke() {
        val value = queryState.value
        val modifier = Modifier.fillMaxWidth()
        // No keys are given, so the callback created on the first composition is kept for every
        // later one.
        val onNext = remember { FocusCallback(0, focusManager) }
        val keyboardActions = KeyboardActions(onNext = onNext)
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next)
        // Keyed on queryState, so a new state object gets a new setter while the same one reuses
        // the old setter.
        val onValueChange = remember(queryState) { ValueSetterCallback(queryState, 0) }
        PlTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            label = { SearchFieldLabel() },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
        )
    }
}
