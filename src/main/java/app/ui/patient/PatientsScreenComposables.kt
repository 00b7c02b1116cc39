/*
 * Stores a composable lambda that draws the filled Add icon, with no content description.
 */
package app.ui.patient

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

internal val patientsScreen: @Composable () -> Unit = {
    Icon(
        Icons.Filled.Add,
        contentDescription = null,
    )
}
