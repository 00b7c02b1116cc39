/*
 * Renders the votes fragment's content under a composition local override.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import theme.LocalAppShapes
import theme.LocalAppThemeColors

internal class PollVotesProvider(
    private val fragment: PollDetailsVotesFragment
) {
    @Composable
    operator fun invoke() {
        // Inside this block, LocalAppShapes yields the current theme colors' shapes for the
        // fragment's Content.
        CompositionLocalProvider(LocalAppShapes provides LocalAppThemeColors.current.shapes) {
            fragment.Content()
        }
    }
}
