package teamsettings

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry

/**
 * Watches the team-settings back-stack [entry] for [fragment] (TeamSettingsHome adds it, and a
 * [NavEntryRemover] takes it off with the fragment's view). No source says which result the entry
 * carries back to the fragment, so it only lets go of the entry once the entry is destroyed.
 */
class NavEntryObserver(
    private val entry: NavBackStackEntry,
    private val fragment: Fragment,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            entry.lifecycle.removeObserver(this)
        }
    }
}
