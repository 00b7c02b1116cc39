package teamsettings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Added to TeamSettingsHome's view lifecycle: when the view is destroyed, takes [observer] off the
 * back-stack [entry], which outlives the view, and stops watching.
 */
class NavEntryRemover(
    private val entry: NavBackStackEntry,
    private val observer: LifecycleEventObserver,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            entry.lifecycle.removeObserver(observer)
            source.lifecycle.removeObserver(this)
        }
    }
}
