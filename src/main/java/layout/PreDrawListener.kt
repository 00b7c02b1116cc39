package layout

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation
import ui.layout.computeLayoutSize
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the first non-null layout size seen during a pre-draw pass.
 */
class PreDrawListener(
    private val owner: ViewSizeProvider<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    public override fun onPreDraw(): Boolean {
        val size = owner.computeLayoutSize()
        // Null means the size is not yet known, so the listener stays registered for the next
        // pass.
        if (size != null) {
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(this)
            } else {
                // The captured observer must be dead, so get a new one.
                owner.view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            if (!resumed) {
                // We need to make sure we don't resume continuation twice. It could happen
                // if there are multiple onPreDraw calls received before we remove the listener.
                resumed = true
                continuation.resume(size)
            }
        }
        // Returning true lets the draw proceed. This listener only observes.
        return true
    }
}
