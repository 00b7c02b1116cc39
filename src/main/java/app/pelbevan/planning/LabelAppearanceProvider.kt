package app.pelbevan.planning

import androidx.compose.runtime.Composable
import app.form.pager.AppTheme
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.ColorSchemeKt

/**
 * Starts from the default label appearance and overrides only its field colors with the theme's
 * disabled color.
 */
internal val LabelAppearanceProvider: @Composable () -> LabelFieldAppearance = {
    LabelFieldAppearance.default().copy(
        FieldDefaults.fieldColors(
            AppTheme.disabledColor(ColorSchemeKt.LocalColorScheme.current)
        )
    )
}
