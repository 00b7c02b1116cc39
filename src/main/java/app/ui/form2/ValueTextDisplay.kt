package app.ui.form2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.compose.fieldPadding

/**
 * Shows the text value of a field, such as a message that the server sent back.
 */
object ValueTextDisplay {
    /**
     * Nothing is shown while the value is null or blank. A silent display uses the body colour
     * instead of the error colour.
     */
    @Composable
    fun display(field: Field<String>, silent: Boolean) {
        val text = field.valueState.value
        if (!text.isNullOrBlank()) {
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().fieldPadding(),
                color = if (silent) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
