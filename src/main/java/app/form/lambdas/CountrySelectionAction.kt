/*
 * Applies a country picked from the drop-down to a phone field and resets the picker. invoke hides
 * the keyboard when a controller is present, stores the country's source in the field, clears the
 * search text, empties the country list, collapses the menu and finally requests focus on
 * dismissAction.
 */
package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.DropDownCountry
import androidx.compose.foundation.text.input.clearText
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

class CountrySelectionAction(
    @JvmField val closeable: androidx.compose.ui.platform.SoftwareKeyboardController?,
    @JvmField val phoneField: PhoneField,
    @JvmField val country: DropDownCountry,
    @JvmField val searchState: androidx.compose.foundation.text.input.TextFieldState,
    @JvmField val countryState: androidx.compose.runtime.MutableState<List<DropDownCountry>>,
    @JvmField val dismissAction: androidx.compose.ui.focus.FocusRequester,
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Boolean>
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        closeable?.hide()
        val currentValue = phoneField.value
        // An existing value is copied with the new source; a null value is replaced by a PhoneData
        // built from the source alone.
        phoneField.value = currentValue?.copy(country.source) ?: PhoneData(country.source)
        searchState.clearText()
        countryState.value = kotlin.collections.emptyList()
        expandedState.value = false
        dismissAction.requestFocus()
        return Unit
    }
}
