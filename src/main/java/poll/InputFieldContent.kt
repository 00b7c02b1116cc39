/*
 * Composable body that draws one form input field stretched across its container. The imported
 * name InputField is both the field class and the drawing composable, and Kotlin picks between
 * them from the argument types.
 */
package poll

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.fields.InputField
import io.github.brarotro.kotoseform.fields.InputField

public class InputFieldContent(private val field: InputField) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The input always fills the available width.
        InputField(this.field, Modifier.fillMaxWidth())
    }
}
