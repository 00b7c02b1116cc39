package app.search

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.ui.sharedfiles.RestartWithModifier
import z0.yf_2

object SearchScreenComposables {
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun SearchScreen(modifier: Modifier, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(-80305558)
        var dirty = changed
        // When the caller has not settled whether modifier changed, compare it against the stored
        // slot and record 4 for changed or 2 for unchanged.
        if ((changed and 6) == 0) {
            dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed
        }
        if ((dirty and 3) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            yf_2.a(
                null,
                null,
                v1.r0_2.g,
                restartComposer.consume(z0.g3_2.a_5).q,
                0.0f,
                0.0f,
                null,
                k1.b_2.b(-1898502481, SearchScreenContent(modifier), restartComposer),
                restartComposer,
                12583296,
                115
            )
        }
        // The returned scope is null when nothing in the group needs restarting. Otherwise the
        // scope reruns SearchScreen with the same changed bits and modifier.
        restartComposer.endRestartGroup()?.updateScope(RestartWithModifier(changed, 1, modifier))
    }
}
