package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.flow.getNavigationController

/** The navigation controller of the host this fragment sits in, or null when it is in none. */
val Fragment.navigationController: NavController?
    get() = getNavigationController()
