/*
 * Text field change callback that stores the new value, selection included, in valueState, then
 * passes its text to the query callback and, when present, the autofill helper.
 */
package app.ui.auth

import app.flow.AutofillHelper

class TextChangeHandler(
    val callbacks: AuthSyncCallbacks,
    val autofillHelper: AutofillHelper?,
    val valueState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : (androidx.compose.ui.text.input.TextFieldValue) -> Unit {
    override fun invoke(it: androidx.compose.ui.text.input.TextFieldValue) {
        valueState.value = it
        callbacks.onQueryTextChanged(it.text)
        autofillHelper?.onTextChanged(it.text)
    }
}
