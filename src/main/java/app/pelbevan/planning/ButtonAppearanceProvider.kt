/*
 * Supplies a button appearance that keeps the library defaults but sets the container color to the
 * theme's error color.
 */
package app.pelbevan.planning

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme

/**
 * This is a composable lambda, so MaterialTheme is read where the button is composed.
 */
internal val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        buttonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
    )
}
