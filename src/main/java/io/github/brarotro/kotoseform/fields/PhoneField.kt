/*
 * Holds a phone number as PhoneData and draws it through the compose PhoneField. Text from
 * setBaseValue or setPhone is parsed against a default region and the allowed-region set. An
 * existing value is copied, so its other fields survive.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

import kotlinx.collections.immutable.ImmutableSet

import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.compose.data.CountryConfiguration
import io.github.brarotro.kotoseform.compose.fieldPadding

import app.text.StringResource

import app.util.CodecLogUtils

public class PhoneField(
    tag: String? = null,
    public val placeholder: StringResource? = null,
    public val appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.defaultPhone,
) : FocusableField<PhoneData>(tag) {

    override var view: @Composable () -> Unit = {
        io.github.brarotro.kotoseform.compose.fields.PhoneField(
            field = this,
            appearance = rememberUpdatedState(appearance()).value,
            modifier = Modifier.fillMaxWidth().fieldPadding(),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun setBaseValue(value: Any?) {
        // A String is parsed and a PhoneData is stored as is. Any other type is logged, and the
        // value stays unchanged.
        when (value) {
            null -> this.value = null
            is String -> setPhone(value)
            is PhoneData -> this.value = value
            else -> CodecLogUtils.logError("KF-PhoneField", "Invalid value: $value of type ${value.javaClass.simpleName}")
        }
    }

    public fun setPhone(
        phone: String,
    ) {
        // The current value's region wins, so re-entered digits are read in the country already
        // chosen.
        val defaultCountry = value?.country?.region ?: CountryConfiguration.defaultRegion.region
        val newValue = PhoneData.parse(phone, defaultCountry, setOfAllowedRegion).let { value?.copy(it.country, it.phone) ?: it }
        this.value = newValue
    }

    /**
     * Held in Compose state, so readers in composition see changes. It is passed to every parse.
     */
    public var setOfAllowedRegion: ImmutableSet<String>? by mutableStateOf(null)
}
