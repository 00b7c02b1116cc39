/*
 * Supplies a composable lambda returning the default label appearance with its text style set to
 * the theme's labelLarge typography.
 */
package pelbevan.ui

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.fields.LabelFieldAppearance
import androidx.compose.material3.MaterialTheme

object LabelAppearanceProvider {

    val appearance: @Composable () -> LabelFieldAppearance = {
        LabelFieldAppearance.default().copy(textStyle = MaterialTheme.typography.labelLarge)
    }
}
