/*
 * Wraps ChatItemContent and ValidateButtonContent as composable lambdas with a LazyItemScope or
 * RowScope receiver, ready to pass as content slots.
 */
package app.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

val itemContent: @Composable (LazyItemScope.() -> Unit) = {
    with(ChatItemContent) { invoke() }
}

val buttonContent: @Composable (RowScope.() -> Unit) = {
    with(ValidateButtonContent) { invoke() }
}
