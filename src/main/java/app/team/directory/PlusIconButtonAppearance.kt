/*
 * Builds a button appearance that draws the plus-circle drawable as its painter, then passes that
 * appearance through tintAppearance; it must be read inside composition.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import fr.syvator.app.R
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import io.github.brarotro.kotoseform.utils.PainterRes
import app.fields2.ButtonFieldAppearances.createPainterAppearance
import app.fields2.ButtonFieldAppearances.tintAppearance

object PlusIconButtonAppearance {
  @Composable
  operator fun invoke(): ButtonFieldAppearance = tintAppearance(
    createPainterAppearance(
      PainterRes(R.drawable.pl_icon_plus_circle),
    ),
  )
}
