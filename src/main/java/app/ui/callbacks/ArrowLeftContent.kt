package app.ui.callbacks

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Skipped only when (p2 and 3) is 2 and composer.v() is true. Otherwise the icon is drawn.
 */
object ArrowLeftContent : (Any?, Any?) -> Any? {
    // The icon in plain Compose, whose skipping the Compose compiler writes.
    private val icon: @Composable () -> Unit = {
            // Built once and cached
            // The built icon is stored in androidx.compose.material.icons.filled.ArrowCircleLeftKt.a, so later calls reuse it instead of rebuilding
            // the path.
            Icon(Icons.Filled.ArrowCircleLeft, null)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (icon as ComposableLambda).invoke(composer, (p2 as Number).toInt())
        return Unit
    }
}
