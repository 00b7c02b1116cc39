/*
 * Holds two shared composable lambdas. progressContent ends up showing the not-implemented screen.
 */
package app.form.pager

import androidx.compose.runtime.Composable

object ComposableLambdas {

    val notImplementedContent: @Composable () -> Unit = { NotImplementedScreen() }

    val progressContent: @Composable () -> Unit = { ProgressIndicatorContent() }
}
