/*
 * Exposes one composable lambda, created once with the object, that draws the filled Add icon with
 * no content description.
 */
package patient.survey

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

internal object LoadingComposables {

    val loadingIndicator: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, contentDescription = null)
    }
}
