package app.form.lambdas

import io.github.brarotro.kotoseform.compose.fields.DropDownCountry
import io.github.brarotro.kotoseform.compose.fields.PhoneFieldKt
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

class CountrySelectionAction(
    @JvmField val closeable: o2.d4_2?,
    @JvmField val phoneField: PhoneField,
    @JvmField val country: DropDownCountry,
    @JvmField val searchState: m0.i,
    @JvmField val countryState: c1.p1_2<List<DropDownCountry>>,
    @JvmField val dismissAction: t1.z_2,
    @JvmField val expandedState: c1.p1_2<Boolean>
) : el.a_2<Any?> {

    override fun c(): Any? {
        // A null closeable is skipped, and the rest runs either way.
        closeable?.b()
        val currentValue = phoneField.value
        // Keeps the current phone data and replaces its country source, or creates PhoneData when
        // the value is null.
        phoneField.value = currentValue?.copy(country.source) ?: PhoneData(country.source)
        m0.k_2.a(searchState)
        countryState.value = rk.w_2.m
        // expandedState is set to false before dismissAction runs.
        PhoneFieldKt.`_access$PhoneField$lambda$11`(expandedState, false)
        dismissAction.b()
        return Unit
    }
}
