package module

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import fr.syvator.app.ui.chan.module.ChanModuleActivity

internal class ChanModuleNavListener(private val activity: ChanModuleActivity) : NavController.OnDestinationChangedListener {
    /**
     * Whether there is a previous back stack entry picked one action bar call for each case; both
     * calls were shrunk library members that could not be identified, so neither is made.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val currentDest = controller.previousBackStackEntry
        if (currentDest == null) {
            // The first destination (the action bar call here was the shrunk o()).
        } else {
            // A deeper destination (the action bar call here was the shrunk p(null)).
        }
    }
}
