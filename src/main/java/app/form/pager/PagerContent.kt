/*
 * Adapts a content function that takes a LayoutState into a plain composable lambda over the held
 * scroll state.
 */
package app.form.pager

import androidx.compose.runtime.Composer
import app.compose.ComposeContentFn
import app.layout.LayoutState

internal class PagerContent(
    private val content: ComposeContentFn,
    private val scrollState: LayoutState,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when the inputs are unchanged
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Passes zero as the changed mask, so the content compares its own inputs.
            content.invoke(scrollState, composer, 0)
        }
    }
}
