package app.pelbevan.planning

import androidx.compose.runtime.Composable
import app.form.pager.AppTheme
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import z0.g3_2

/**
 * Starts from the default label appearance and overrides only its field colors with the theme's
 * disabled color.
 */
internal val LabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance.default().copy(
        FieldDefaults.fieldColors(
            AppTheme.disabledColor(g3_2.a_5.current)
        )
    )
}
