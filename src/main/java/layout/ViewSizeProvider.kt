/*
 * Resolves a View's size, returning at once when computeLayoutSize gives a value and otherwise
 * waiting for a pre-draw pass that yields one.
 */
package layout

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.layout.computeLayoutSize

/** Resolve size of a [View]. */
public class ViewSizeProvider<T : View>(public override val view: T) : SizeProvider<T> {
    public override suspend fun resolve(): Size {
        val immediateSize = computeLayoutSize()
        return immediateSize
            ?: suspendCancellableCoroutine { continuation ->
                // If view size can not be resolved, suspend until onPreDraw
                // in order to check view size again.
                val observer = view.viewTreeObserver
                // The PreDrawListener resumes the continuation once, on the first pre-draw with a
                // non-null size, and then unregisters itself.
                val preDrawListener = PreDrawListener(this, observer, continuation)
                observer.addOnPreDrawListener(preDrawListener)
                // If the waiting coroutine is cancelled, PreDrawRemover unregisters the listener
                // from the captured observer or, when that observer is dead, from the view's
                // current one.
                continuation.invokeOnCancellation(
                    PreDrawRemover(this, observer, preDrawListener)
                )
            }
    }

    /**
     * Equality depends only on the wrapped view.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ViewSizeProvider<*> -> false
        view != other.view -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + 1231
        return result
    }

}
