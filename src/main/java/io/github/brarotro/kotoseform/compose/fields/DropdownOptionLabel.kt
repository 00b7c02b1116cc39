/*
 * Renders a dropdown option's label as Material 3 text, resolving the option's label into a string
 * during composition.
 */
package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.DropdownOption

private class DropdownOptionLabel(
    private val option: DropdownOption<Any>,
) {
    @Composable
    operator fun invoke() {
        Text(text = option.label.resolve())
    }
}
