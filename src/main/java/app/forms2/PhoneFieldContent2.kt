/*
 * Composable content that draws a PhoneField at full width, using the appearance the field
 * supplies at each composition.
 */
package app.forms2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fields.PhoneField
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PhoneField

class PhoneFieldContent2(
    private val field: PhoneField,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // The field's appearance is passed through androidx.compose.runtime.rememberUpdatedState, and its current value is cast to
            // InputFieldAppearance below.
            val state = androidx.compose.runtime.rememberUpdatedState(field.appearance())
            // rememberUpdatedState refreshes its value on every recomposition, so state.value is
            // the result of the latest call to field.appearance().
            PhoneField(
                field,
                state.value as InputFieldAppearance,
                Modifier.fillMaxWidth(1.0f),
            )
    }
}
