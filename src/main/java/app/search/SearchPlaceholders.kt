/*
 * Two shared composable lambdas that draw nothing.
 */
package app.search

import androidx.compose.runtime.Composable

/**
 * Empty composable contents.
 */
object SearchPlaceholders {
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Same behaviour as emptyContent.
     */
    val noContent: @Composable () -> Unit = {}
}
