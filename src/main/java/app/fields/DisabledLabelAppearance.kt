/*
 * Builds a label look like ContentLabelAppearance's: it has the same SemiBold bodyLarge text and
 * the library defaults, but the text color comes from colorWithAlpha(0.6f) on the current color
 * scheme.
 */
package app.fields

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import app.form.pager.colorWithAlpha

/**
 * It reads MaterialTheme, so it only works when invoked during composition.
 */
val DisabledLabelAppearance: @Composable () -> LabelFieldAppearance = {

    val colors = MaterialTheme.colorScheme
    LabelFieldAppearance.default().copy(
        colors = FieldDefaults.fieldColors(
            textColor =colors.colorWithAlpha(0.6f)
        ),
        textStyle = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
        )
    )
}
