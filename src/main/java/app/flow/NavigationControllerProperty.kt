package app.flow

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The fragment's navigation controller as a property (NewEntityFragment's navigation events read
 * it so): [getNavigationController], null when the fragment has none.
 */
val Fragment.navigationController: NavController?
    get() = getNavigationController()
