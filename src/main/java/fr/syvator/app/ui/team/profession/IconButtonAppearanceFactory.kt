/*
 * Builds, inside composition, a button field appearance that draws the pl_icon_plus_circle
 * drawable as its painter, then passes that appearance through
 * ButtonFieldAppearances.tintAppearance.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.runtime.Composable
import app.fields2.ButtonFieldAppearances
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes

object IconButtonAppearanceFactory {
    @Composable
    operator fun invoke(): ButtonFieldAppearance {
        return ButtonFieldAppearances.tintAppearance(
            appearance = ButtonFieldAppearances.createPainterAppearance(
                painter = PainterRes(R.drawable.pl_icon_plus_circle)
            )
        )
    }
}
