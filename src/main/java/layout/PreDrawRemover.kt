package layout

import android.view.ViewTreeObserver

/**
 * Cancellation handler that detaches the pre-draw listener so it does not stay registered after
 * cancellation.
 */
class PreDrawRemover(
    private val owner: ViewSizeProvider<*>,
    private val observer: ViewTreeObserver,
    private val listener: PreDrawListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // A dead observer cannot be used, so the listener is removed through the view's current
        // observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            // The captured observer must be dead, so get a new one.
            owner.view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }
}
