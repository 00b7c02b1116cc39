package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fields.LabelField
import app.text.a_2

class LabelField(
    tag: String? = null,
    val defaultValue: a_2? = null,
    val appearance: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default,
) : Field<a_2>(tag) {
    override var view: @Composable () -> Unit = {
        LabelField(this, rememberUpdatedState(appearance()).value)
    }

    /**
     * Seeds the field from defaultValue, which may be null.
     */
    init {
        setValue(defaultValue)
    }

    /**
     * Values that are not a_2 become null through the safe cast instead of throwing.
     */
    override fun setBaseValue(value: Any?) {
        setValue(value as? a_2)
    }
}
