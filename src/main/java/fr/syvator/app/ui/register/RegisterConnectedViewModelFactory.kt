/*
 * Creates view models through RegisterEmailPhoneFormViewModel.ViewModelFactory's create4, under a
 * saved-state factory bound to a navigation back stack entry with no default arguments.
 */
package fr.syvator.app.ui.register

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry

class RegisterConnectedViewModelFactory(
    navBackStackEntry: NavBackStackEntry,
    private val accountFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
    private val accountId: String,
    private val token: String,
): AbstractSavedStateViewModelFactory(navBackStackEntry, null) {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // key and modelClass are ignored: every request goes to create4 with accountId as
        // sessionTeam and token as sessionCode, and the cast to T is unchecked.
        return accountFactory.create4(
            handle = handle,
            sessionTeam = accountId,
            sessionCode = token,
        ) as T
    }
}
