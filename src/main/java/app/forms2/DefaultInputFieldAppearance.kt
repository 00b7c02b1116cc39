/*
 * Composable provider returning the library's default input appearance with only the keyboard type
 * changed to Email; copy keeps every other setting.
 */
package app.forms2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

object DefaultInputFieldAppearance : @Composable () -> InputFieldAppearance {
    @Composable
    override fun invoke(): InputFieldAppearance {
        val it = InputFieldAppearance.default().copy(
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
        return it
    }
}
