package app.ui.form

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

/** The form library's paragraph, its text tinted with the theme's primary colour. */
@Composable
fun tintedParagraphAppearance(): ParagraphFieldAppearance =
    FieldDefaults.paragraphFieldAppearance(colors = FieldDefaults.fieldColors(textColor = MaterialTheme.colorScheme.primary))
