/*
 * Gives labels the default label appearance with field colors derived from the theme's disabled
 * color, which is read during composition.
 */
package app.pelbevan.planning

import androidx.compose.runtime.Composable
import app.form.pager.disabledColor
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

internal val LabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance.default().copy(
        FieldDefaults.fieldColors(
            MaterialTheme.colorScheme.disabledColor()
        )
    )
}
