/*
 * Supplies a composable factory for a button appearance: a painter appearance built from the
 * plus-circle drawable, then passed through tintAppearance.
 */
package app.snooze2

import androidx.compose.runtime.Composable
import app.fields2.ButtonFieldAppearances.createPainterAppearance
import app.fields2.ButtonFieldAppearances.tintAppearance
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes

internal val PlusButtonAppearance: @Composable () -> ButtonFieldAppearance =
    {
        tintAppearance(
            createPainterAppearance(PainterRes(R.drawable.pl_icon_plus_circle)),
        )
    }
