package app.ui.callbacks

import androidx.compose.runtime.Composer
import kotlin.Unit
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowCircleRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Same steps as ArrowLeftContent. It uses its own cache field and path, and shares the skip rule
 * of mask 3 equal to 2.
 */
object ArrowRightContent : (Any?, Any?) -> Any? {
    // The icon in plain Compose, whose skipping the Compose compiler writes.
    private val icon: @Composable () -> Unit = {
            // Built once and cached
            // The icon is cached in androidx.compose.material.icons.filled.ArrowCircleRightKt.a, separate from the left arrow's field, so the two
            // never overwrite each other.
            Icon(Icons.Filled.ArrowCircleRight, null)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (icon as ComposableLambda).invoke(composer, (p2 as Number).toInt())
        return Unit
    }
}
