package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.DropDownCountry
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

class CountrySelectionObserver(
    @JvmField val countriesState: androidx.compose.runtime.MutableState<List<DropDownCountry>>,
    @JvmField val phoneField: PhoneField,
    @JvmField val searchState: androidx.compose.foundation.text.input.TextFieldState,
    @JvmField val dismissAction: androidx.compose.ui.focus.FocusRequester,
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Boolean>
) : m0.b_2 {

    override fun a(scope: n0.m3) {
        // Only the first matching country is applied. With no match, the field, the search state
        // and the list stay unchanged.
        val matchingCountry = countriesState.value.firstOrNull {
            kotlin.text.StringsKt.b0(it.name, searchState.c().m, true)
        }
        matchingCountry?.let {
            val currentValue = phoneField.value
            // Keeps the existing phone data and swaps only its country source. A null value is
            // replaced by new PhoneData.
            phoneField.value = currentValue?.copy(it.source) ?: PhoneData(it.source)
            androidx.compose.foundation.text.input.clearText(searchState)
            countriesState.value = kotlin.collections.emptyList()
            PhoneFieldKt.`_access$PhoneField$lambda$11`(expandedState, false)
            dismissAction.b()
        }
    }
}
