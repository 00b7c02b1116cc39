package io.github.brarotro.kotoseform

import androidx.compose.ui.focus.FocusState

/**
 * Records the field's new focus state and keeps the form's current focus in step with it: a field
 * that gains focus becomes the form's focus, and the form's focus is cleared when that field loses
 * it.
 */
public fun FocusableField<*>.onFocusChanged(state: FocusState, form: Form) {
    setFocusState(state)
    if (state.isFocused) {
        if (form.currentFocus != this) form.currentFocus = this
    } else if (form.currentFocus == this) {
        form.clearFocus()
    }
}
