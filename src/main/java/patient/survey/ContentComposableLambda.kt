/*
 * Holds one vector image and draws it as a Material 3 icon, marked decorative, whenever invoked
 * during composition.
 */
package patient.survey

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal class ContentComposableLambda(private val icon: ImageVector) {
    @Composable
    operator fun invoke() {
        Icon(imageVector = icon, contentDescription = null)
    }
}
