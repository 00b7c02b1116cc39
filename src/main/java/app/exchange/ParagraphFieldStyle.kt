/*
 * Gives paragraph fields the default appearance recoloured from LocalAppColorScheme, with text in
 * onPrimary and the border in onSurface, so it must run inside composition.
 */
package app.exchange

import androidx.compose.runtime.Composable
import app.form.pager.LocalAppColorScheme
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal object ParagraphFieldStyle {
    @Composable
    operator fun invoke(): ParagraphFieldAppearance =
        ParagraphFieldAppearance.default().copy(
            colors = FieldDefaults.fieldColors(textColor = LocalAppColorScheme.current.onPrimary.value),
            borderColor = LocalAppColorScheme.current.onSurface.value,
        )
}
