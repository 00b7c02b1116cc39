@file:JvmName("FocusableInputFieldKt")

package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

@Composable
fun FocusableInputField(
    field: FocusableField<*>,
    appearance: InputFieldAppearance,
    content: @Composable (
        keyboardActions: KeyboardActions,
        keyboardOptions: KeyboardOptions,
    ) -> Unit
) {
    val focusManager = LocalFocusManager.current

    val requester = field.requester

    // The field's own form wins; the form from LocalForm is used only when field.form is null.
    val form = field.form ?: LocalForm.current

    val focusState = field.focusState

    val nextFieldState = remember(form, field) { form.nextFocusableFieldState(field) }

    val currentFocus = form.currentFocus
    // Follows the form's current focus: this field takes it when selected,
    // and reacts when the form has no focused field while this one is focused
    LaunchedEffect(currentFocus) {
        // This reads form.currentFocus afresh rather than the captured key, so both checks see the
        // value at the time the effect runs.
        if (form.currentFocus == field) {
            requester.requestFocus()
        }
        if (form.currentFocus == null) {
            focusState.value?.let {
                if (it.isFocused) {
                    requester.freeFocus()
                }
            }
        }
    }

    // Reading the state here recomposes this field when the field after it changes, which keeps
    // the IME action current.
    val nextField = nextFieldState.value

    // Multi-line fields keep the default action; single-line ones move on or finish
    val imeAction = if (!appearance.singleLine)
        ImeAction.Default
    else if (nextField == null)
        ImeAction.Done
    else
        ImeAction.Next

    // The callbacks read nextFieldState.value when pressed, not when composed. Done clears the
    // form's focus before the platform focus.
    val keyboardActions = rememberUpdatedState(
        newValue = KeyboardActions(
            onDone = {
                form.currentFocus = null
                focusManager.clearFocus()
            },
            onNext = { form.currentFocus = nextFieldState.value },
        )
    ).value

    // imeAction replaces whatever the appearance set; every other keyboard option is kept.
    content(
        keyboardActions,
        appearance.keyboardOptions.copy(imeAction = imeAction)
    )
}

// Variant that hands the content a KeyboardActionHandler instead of KeyboardActions
@Composable
fun FocusableInputField2(
    field: FocusableField<*>,
    appearance: InputFieldAppearance,
    content: @Composable (
        keyboardActionHandler: KeyboardActionHandler,
        keyboardOptions: KeyboardOptions,
    ) -> Unit
) {
    val focusManager = LocalFocusManager.current

    val requester = field.requester

    val form = field.form ?: LocalForm.current

    val focusState = field.focusState

    val nextFieldState = remember(form, field) { form.nextFocusableFieldState(field) }

    val currentFocus = form.currentFocus
    // Follows the form's current focus: this field takes it when selected,
    // and reacts when the form has no focused field while this one is focused
    LaunchedEffect(currentFocus) {
        if (form.currentFocus == field) {
            requester.requestFocus()
        }
        if (form.currentFocus == null) {
            focusState.value?.let {
                if (it.isFocused) {
                    requester.freeFocus()
                }
            }
        }
    }

    val nextField = nextFieldState.value

    // Multi-line fields keep the default action; single-line ones move on or finish
    val imeAction = if (!appearance.singleLine)
        ImeAction.Default
    else if (nextField == null)
        ImeAction.Done
    else
        ImeAction.Next

    // The action is chosen from imeAction as composed; anything other than Next or Done goes to
    // the platform's default handling.
    val keyboardActionHandler = rememberUpdatedState(
        newValue = KeyboardActionHandler { performDefaultAction ->
            when (imeAction) {
                ImeAction.Next -> {
                    form.currentFocus = nextFieldState.value
                }
                ImeAction.Done -> {
                    form.currentFocus = null
                    focusManager.clearFocus()
                }
                else -> performDefaultAction()
            }
        }
    ).value

    content(
        keyboardActionHandler,
        appearance.keyboardOptions.copy(imeAction = imeAction)
    )
}
