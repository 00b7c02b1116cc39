/*
 * Composable appearance for the dual button field: the leading button uses outlined button colors,
 * with the theme's error color for its content on a transparent container.
 */
package module

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.form2.DualButtonFieldAppearance

val TextStyleLambda: @Composable () -> DualButtonFieldAppearance = {
    DualButtonFieldAppearance(
        leadingColors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colorScheme.error, containerColor = Color.Transparent),
    )
}
