/*
 * Supplies a composable factory returning the default paragraph appearance as is, with no
 * adjustments applied.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import app.fields2.defaultParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal val DefaultParagraphAppearance: @Composable () -> ParagraphFieldAppearance =
    {
        defaultParagraphAppearance()
    }
