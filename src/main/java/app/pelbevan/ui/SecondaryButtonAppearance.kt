package app.pelbevan.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme

/**
 * Starts from the default appearance and overrides only the button colours.
 */
internal val SecondaryButtonAppearance: @Composable () -> ButtonFieldAppearance = {
    ButtonFieldAppearance.default().copy(
        buttonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
    )
}
