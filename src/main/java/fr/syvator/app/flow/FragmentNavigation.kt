package fr.syvator.app.flow

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

/**
 * The fragment's navigation controller, or null outside a navigation host
 * (app.flow.getNavigationController, under the package DetailsNavigationJob imports).
 */
fun getNavigationController(fragment: Fragment): NavController? = app.flow.getNavigationController(fragment)

/** The same, called on the fragment (MineDexAddEntryActionHandler). */
@JvmName("navigationControllerOf")
fun Fragment.getNavigationController(): NavController? = app.flow.getNavigationController(this)
