/*
 * Builds a composable factory for a paragraph appearance from the shared field colors and the text
 * style that is current where it is invoked.
 */
package io.github.brarotro.kotoseform.fields

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults

internal val DefaultParagraphAppearance: @Composable () -> ParagraphFieldAppearance = {
    ParagraphFieldAppearance(
        colors = FieldDefaults.fieldColors(),
        textStyle = LocalTextStyle.current,
    )
}
