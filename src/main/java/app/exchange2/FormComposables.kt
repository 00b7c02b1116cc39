package app.exchange2

import androidx.compose.runtime.Composable
import z0.k8_2

/**
 * The lambda is stored once in this object, so every caller reuses the same instance.
 */
object FormComposables {
    /**
     * Composable lambda that shows an icon without a content description.
     */
    val contentLambda: @Composable () -> Unit = {
        k8_2.b(v0.b_2.a(), null)
    }
}
