/*
 * Exposes a chat search composable whose body draws nothing.
 */
package wh

import androidx.compose.runtime.Composable

object ChatSearchComposables {
    val chatSearchComposable: @Composable () -> Unit = {  }
}
