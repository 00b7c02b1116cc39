package module

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import fr.syvator.app.ui.chan.module.ChanModuleActivity

internal class ChanModuleNavListener(private val activity: ChanModuleActivity) : NavController.OnDestinationChangedListener {
    /**
     * Only whether there is a previous back stack entry decides which call runs; without an action bar,
     * both calls are skipped.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val currentDest = controller.previousBackStackEntry
        if (currentDest == null) {
            activity.supportActionBar?.o()
        } else {
            activity.supportActionBar?.p(null)
        }
    }
}
