/*
 * Builds the button field appearance from the form library's defaults with an End arrangement, so
 * buttons sit at the end of their row.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

object ButtonFieldAppearanceFactory {
  @Composable
  operator fun invoke(): ButtonFieldAppearance = FieldDefaults.buttonFieldAppearance(
    arrangement = androidx.compose.foundation.layout.Arrangement.End,
  )
}
