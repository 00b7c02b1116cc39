package app.flow

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * [fragment]'s navigation controller, or null when it is not in a navigation host: the
 * [Fragment.getNavigationController] extension, called with the fragment as its argument.
 */
fun getNavigationController(fragment: Fragment): NavController? = fragment.getNavigationController()
