/*
 * Supplies a composable factory that takes the bullet paragraph appearance and returns a copy with
 * linePrefix set to null.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import app.fields2.bulletParagraphAppearance
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance

internal val LargeParagraphAppearance: @Composable () -> ParagraphFieldAppearance =
    {
        bulletParagraphAppearance().copy(
            linePrefix = null,
        )
    }
