/*
 * Supplies a composable factory that returns the default paragraph appearance unchanged for
 * paragraph fields.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import app.fields2.defaultParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal val AltParagraphAppearance: @Composable () -> ParagraphFieldAppearance =
    {
        defaultParagraphAppearance()
    }
