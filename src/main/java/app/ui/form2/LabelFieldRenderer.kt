package app.ui.form2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import io.github.brarotro.kotoseform.compose.fields.LabelField
import io.github.brarotro.kotoseform.fields.LabelField as LabelField2

/**
 * Draws a label field as its own view does: the form library's label view with the field's
 * appearance.
 */
object LabelFieldRenderer {
    @Composable
    fun render(field: LabelField2) {
        LabelField(field, rememberUpdatedState(field.appearance()).value)
    }
}
