/*
 * On each change, reads the "cityAndZip" pair from the current back stack entry's saved state and
 * dispatches it to the location view model as an AddFullCityEvent. Nothing is dispatched when
 * there is no entry or no pair.
 */
package app.ui.account

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import fr.syvator.app.ui.account.AccountHomeFragment
import fr.syvator.app.ui.team.location.LocationModalEvent

internal class LocationResultObserver(private val fragment: AccountHomeFragment) :
    Observer<Pair<String, String>> {
    override fun onChanged(it: Pair<String, String>) {
        fragment.findNavController().currentBackStackEntry?.savedStateHandle
            ?.get<Pair<String, String>>("cityAndZip")
            ?.let { fragment.locationViewModel.value.dispatch(LocationModalEvent.AddFullCityEvent(it)) }
    }
}
