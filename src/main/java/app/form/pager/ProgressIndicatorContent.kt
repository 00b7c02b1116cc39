/*
 * Shows the not-implemented message inside a Material Surface. No progress indicator is drawn.
 */
package app.form.pager

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

@Composable
fun ProgressIndicatorContent() {
    Surface(
        content = ComposableLambdas.notImplementedContent
    )
}
