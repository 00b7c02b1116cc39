/*
 * Shares one composable lambda that draws the filled close icon with no content description.
 */
package app.conference
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableLambdas {
    val CONTENT_LAMBDA: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, null)
    }
}
