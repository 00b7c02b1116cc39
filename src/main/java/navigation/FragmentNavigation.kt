package navigation

import androidx.fragment.app.Fragment
import app.flow.getNavigationController
import androidx.navigation.NavController

/**
 * The navigation controller of the host this fragment sits in, or null when it is in none
 * (FormResultHandlerCoroutine then does nothing).
 */
fun Fragment.findNavigationController(): NavController? = getNavigationController()
