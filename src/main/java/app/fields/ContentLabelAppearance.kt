/*
 * Builds the label look for content text: it starts from the library default, swaps the text color
 * for disabledColor() of the current Material color scheme, and uses bodyLarge in SemiBold.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import app.form.pager.disabledColor

/**
 * It reads MaterialTheme, so it must be invoked inside composition.
 */
val ContentLabelAppearance: @Composable () -> LabelFieldAppearance = {

    val colors = MaterialTheme.colorScheme
    LabelFieldAppearance.default().copy(
        colors = FieldDefaults.fieldColors(
            textColor =colors.disabledColor()
        ),
        textStyle = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
        )
    )
}
