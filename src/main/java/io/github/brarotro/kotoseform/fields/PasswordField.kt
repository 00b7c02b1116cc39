/*
 * A focusable string field for passwords, drawn full width with field padding by the compose
 * password field. Its placeholder defaults to the label, and untyped values reach the stored value
 * through setBaseValue and setValue.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.compose.fields.PasswordField as CoPasswordField
import app.text.StringResource

class PasswordField(
    tag: String? = null,
    val label: StringResource? = null,
    val placeholder: StringResource? = label,
    val appearance: @Composable () -> InputFieldAppearance = InputFieldAppearance.defaultPassword,
) : FocusableField<String>(tag) {
    override var view: @Composable () -> Unit = {
        CoPasswordField(
            field = this,
            appearance = rememberUpdatedState(appearance()).value,
            modifier = Modifier.fillMaxWidth().fieldPadding(),
        )
    }

    /**
     * Writes the inherited value directly, storing null as given.
     */
    fun setValue(value: String?) {
        this.value = value
    }

    override fun setBaseValue(value: Any?) {
        // A non-String value is stored as null.
        setValue(value as? String)
    }
}
