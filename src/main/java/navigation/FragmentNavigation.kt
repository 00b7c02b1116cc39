package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The navigation controller of the host this fragment sits in, or null when it is in none
 * (FormResultHandlerCoroutine then does nothing).
 */
fun Fragment.findNavigationController(): NavController? =
    runCatching { NavHostFragment.findNavController(this) }.getOrNull()
