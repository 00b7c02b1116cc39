/*
 * Defines a text input field. Its view passes the field, a full-width padded modifier, the current
 * appearance and an optional trailing icon slot to the input composable. Base values reach the
 * stored string through setValue.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import app.text.StringResource
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.compose.fields.InputField

public class InputField(
    tag: String? = null,
    val label: StringResource? = null,
    val placeholder: StringResource? = label,
    val appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.default,
    private val trailingIconSlot: (@Composable () -> Unit)? = null
) : FocusableField<String>(tag) {
    override var view: @Composable () -> Unit = {
        val currentAppearance = rememberUpdatedState(appearance())
        InputField(
            this@InputField,
            Modifier.fillMaxWidth(1f).fieldPadding(),
            currentAppearance.value,
            trailingIconSlot
        )
    }

    override fun setBaseValue(value: Any?) {
        // Any non-String value, such as an Int 5, becomes null through the safe cast, which clears
        // the field.
        setValue(value as? String)
    }

    fun setValue(value: String?) {
        this.value = value
    }
}
