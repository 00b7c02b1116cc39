/*
 * Wraps a dismiss callback as content for an animated visibility block. Each call passes the
 * callback, with a shared label lambda, to a single rendering call.
 */
package app.ui.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// Button shown inside an animated visibility block
internal class AnimatedDismissContent(
    private val onDismiss: () -> Unit,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // One argument is computed from a value consumed from the composer's composition locals.
        z0.n1_2.a(
            onDismiss, null, false, null,
            z0.c1_2.b((composer.consume(z0.g3_2.a_5) as z0.f3_2).w, 0L, composer, 0xE),
            null, null, null,
            SearchComposables.buttonLabelContent,
            composer, 805502976, 0x1CE
        )
    }
}
