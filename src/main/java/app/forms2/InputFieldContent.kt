/*
 * Composable content that draws one input field at full width; InputFieldSection passes it to
 * RemoveButton as that button's content.
 */
package app.forms2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.fields.InputField
import io.github.brarotro.kotoseform.fields.InputField

class InputFieldContent(
    private val field: InputField,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            InputField(
                field,
                Modifier.fillMaxWidth(1.0f),
            )
    }
}
