/*
 * Builds, inside composition, the form library's default button field appearance, with its content
 * arranged toward the end of the row.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FieldDefaults
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance

object DefaultButtonAppearanceFactory {
    @Composable
    operator fun invoke(): ButtonFieldAppearance {
        return FieldDefaults.buttonFieldAppearance(
            arrangement = androidx.compose.foundation.layout.Arrangement.End
        )
    }
}
