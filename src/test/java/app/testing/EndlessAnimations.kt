package app.testing

import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation

/**
 * Endless animations (a shimmer, an indeterminate progress indicator) ask for a frame after every
 * frame; Robolectric's choreographer delivers frames at once, so under them the main looper is never
 * idle and a test that idles it never returns. The Compose test rule runs the windows it hosts with a
 * Recomposer whose context holds an [InfiniteAnimationPolicy]; [hold] does the same for the windows
 * of an app started without the rule (ActivityScenario, Robolectric.buildActivity): their infinite
 * operations (withInfiniteAnimationFrameNanos) wait until their effect is cancelled, so the endless
 * animation stays at its first frame and asks for none. A window factory already set (the Compose
 * rule's) is left as it is. [release] puts the default factory back.
 */
@OptIn(InternalComposeUiApi::class)
object EndlessAnimations {
    private val policy = object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }

    private val held = WindowRecomposerFactory { view -> view.createLifecycleAwareWindowRecomposer(policy) }

    fun hold() {
        WindowRecomposerPolicy.compareAndSetFactory(WindowRecomposerFactory.LifecycleAware, held)
    }

    fun release() {
        WindowRecomposerPolicy.compareAndSetFactory(held, WindowRecomposerFactory.LifecycleAware)
    }
}
