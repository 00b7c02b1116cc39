/*
 * Observes events and runs the callback only for content not yet handled.
 */
package results

import androidx.lifecycle.Observer

class EventObserver<T : Any>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
        override fun onChanged(value: Event<T>) {
            value.getIfNotHandled()?.let { onEventUnhandledContent(it) }
        }

}
