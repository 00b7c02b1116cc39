/*
 * Invokes the given composable content directly, with no layout around it.
 */
package app.form.pager

import androidx.compose.runtime.Composable

@Composable
fun ZeroArgContent(
    content: @Composable () -> Unit
) {
    content()
}
