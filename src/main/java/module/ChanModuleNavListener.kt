package module

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import fr.syvator.app.ui.chan.module.ChanModuleActivity

internal class ChanModuleNavListener(private val activity: ChanModuleActivity) : NavController.OnDestinationChangedListener {
    /**
     * Whether there is a previous back stack entry picks one action bar call for each case; neither
     * call's library member is known, so neither call is made.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val currentDest = controller.previousBackStackEntry
        if (currentDest == null) {
            // The first destination (its action bar call, o(), is not known).
        } else {
            // A deeper destination (its action bar call, p(null), is not known).
        }
    }
}
