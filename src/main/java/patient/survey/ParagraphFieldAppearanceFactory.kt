package patient.survey

import androidx.compose.runtime.Composable
import app.form.pager.AppTheme
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

object ParagraphFieldAppearanceFactory {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance {
        // Starts from the library default and changes only the three colours, so every other
        // appearance setting keeps its default value.
        return ParagraphFieldAppearance.default().copy(
            colors = FieldDefaults.fieldColors(AppTheme.LocalAppColorScheme.current.onSecondary),
            cursorColor = AppTheme.LocalAppColorScheme.current.onPrimary,
            helpersContentColor = AppTheme.LocalAppColorScheme.current.onPrimary
        )
    }
}
