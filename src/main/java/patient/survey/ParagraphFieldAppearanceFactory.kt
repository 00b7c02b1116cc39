package patient.survey

import androidx.compose.runtime.Composable
import app.form.pager.LocalAppColorScheme
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

object ParagraphFieldAppearanceFactory {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance {
        // Starts from the library default and changes only the field colours (text and cursor), so
        // every other appearance setting keeps its default value. A paragraph shows no helper text.
        return ParagraphFieldAppearance.default().copy(
            colors = FieldDefaults.fieldColors(
                LocalAppColorScheme.current.onSecondary.value,
                cursorColor = LocalAppColorScheme.current.onPrimary.value,
            ),
        )
    }
}
