package app.exchange2

import androidx.compose.runtime.Composable
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.Icons

/**
 * The lambda is stored once in this object, so every caller reuses the same instance.
 */
object FormComposables {
    /**
     * Composable lambda that shows an icon without a content description.
     */
    val contentLambda: @Composable () -> Unit = {
        Icon(Icons.Filled.Add, null)
    }
}
