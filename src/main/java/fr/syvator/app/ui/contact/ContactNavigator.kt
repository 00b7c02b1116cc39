package fr.syvator.app.ui.contact

import androidx.navigation.NavController

/**
 * The contact screens' way back (`ContactEmptyContent`'s back button, `navigator.popUp()`): the
 * screen is left by popping the navigation back stack.
 */
class ContactNavigator(private val navController: NavController) {
    fun popUp() {
        navController.popBackStack()
    }
}
