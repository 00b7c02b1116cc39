package io.github.brarotro.kotoseform.fields

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.setValue
import io.github.brarotro.kotoseform.compose.fields.LabelField
import app.text.StringResource

class LabelField(
    tag: String? = null,
    val defaultValue: StringResource? = null,
    val appearance: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default,
) : Field<StringResource>(tag) {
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
     * Values that are not StringResource become null through the safe cast instead of throwing.
     */
    override fun setBaseValue(value: Any?) {
        setValue(value as? StringResource)
    }

    /**
     * A label showing [title] (LabelFieldAdder, LabelFieldAdderWithAppearance and
     * SpecialtyFormSetup build their labels from a title).
     */
    constructor(
        title: StringResource?,
        appearance: @Composable () -> LabelFieldAppearance = LabelFieldAppearance.default,
    ) : this(tag = null, defaultValue = title, appearance = appearance)
}
