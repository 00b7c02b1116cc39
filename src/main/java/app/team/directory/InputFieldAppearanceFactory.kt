/*
 * Supplies the default input field appearance, copied with singleLine set so inputs keep to one
 * line.
 */
package app.team.directory

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

object InputFieldAppearanceFactory {
  @Composable
  operator fun invoke(): InputFieldAppearance = InputFieldAppearance.default().copy(singleLine = true)
}
