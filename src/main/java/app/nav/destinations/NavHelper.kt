package app.nav.destinations

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** Finds a screen's navigation controller for the navigation helpers. */
object NavHelper {

    /** The fragment's controller, as `getNavigationController` finds it; null while it has none. */
    fun navControllerOf(fragment: Fragment): NavController? = app.flow.getNavigationController(fragment)
}
