package app.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/** The fragment's navigation controller ([app.flow.getNavigationController]); null while it has none. */
fun getNavigationController(fragment: Fragment): NavController? = app.flow.getNavigationController(fragment)
