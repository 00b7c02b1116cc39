/*
 * Handles the keyboard action of the country search box by picking the first listed country whose
 * name contains the search text, ignoring case, and applying it: source into the phone field,
 * search cleared, list emptied, menu collapsed, focus moved. With no match nothing changes, and
 * performDefaultAction is never called.
 */
package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.DropDownCountry
import androidx.compose.foundation.text.input.clearText
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

class CountrySelectionObserver(
    @JvmField val countriesState: androidx.compose.runtime.MutableState<List<DropDownCountry>>,
    @JvmField val phoneField: PhoneField,
    @JvmField val searchState: androidx.compose.foundation.text.input.TextFieldState,
    @JvmField val dismissAction: androidx.compose.ui.focus.FocusRequester,
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Boolean>
) : androidx.compose.foundation.text.input.KeyboardActionHandler {

    override fun onKeyboardAction(performDefaultAction: () -> Unit) {
        val matchingCountry = countriesState.value.firstOrNull {
            // An empty search text is contained in every name, so the first country in the list is
            // taken; an empty list gives no match.
            it.name.contains(searchState.text, true)
        }
        matchingCountry?.let {
            val currentValue = phoneField.value
            phoneField.value = currentValue?.copy(it.source) ?: PhoneData(it.source)
            searchState.clearText()
            countriesState.value = kotlin.collections.emptyList()
            expandedState.value = false
            dismissAction.requestFocus()
        }
    }
}
