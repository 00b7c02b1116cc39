package app.exchange2

import androidx.compose.runtime.Composable
import androidx.compose.material3.IconKt

/**
 * The lambda is stored once in this object, so every caller reuses the same instance.
 */
object FormComposables {
    /**
     * Composable lambda that shows an icon without a content description.
     */
    val contentLambda: @Composable () -> Unit = {
        IconKt.Icon(v0.b_2.a(), null)
    }
}
