/*
 * Handles a search submission in three steps: it passes the query to onSubmit, clears focus, and
 * then resets the shared search field.
 */
package fr.syvator.app.ui.contact

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchSubmitHandler(
    private val searchQuery: MutableState<TextFieldValue>,
    private val onSubmit: (String) -> Unit,
    private val focusManager: FocusManager,
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        // The query is handed over as a separate string before the field is reset, so clearing
        // searchQuery afterwards does not change what onSubmit receives.
        onSubmit(query)
        focusManager.clearFocus(false)
        // Reset the search field to an empty value
        searchQuery.value = TextFieldValue()
    }
}
