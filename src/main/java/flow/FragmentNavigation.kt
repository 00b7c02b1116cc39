package flow

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.flow.getNavigationController as navigationController

/** The fragment's navigation controller, or null outside one (TeamSettingsHome's back-stack lookup). */
fun Fragment.getNavigationController(): NavController? = navigationController(this)
