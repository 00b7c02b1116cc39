/*
 * Composable provider object that fits any slot typed as a composable function returning
 * InputFieldAppearance.
 */
package app.forms2

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

object DefaultPhoneFieldAppearance : @Composable () -> InputFieldAppearance {
    /**
     * Returns the library's default phone appearance unchanged.
     */
    @Composable
    override fun invoke(): InputFieldAppearance {
        val it = InputFieldAppearance.defaultPhone()
        return it
    }
}
