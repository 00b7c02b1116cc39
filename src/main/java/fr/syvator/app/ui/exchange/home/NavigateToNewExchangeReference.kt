/*
 * Click handler that opens the exchange creation destination, forwarding the fragment's team
 * navigation argument under the "team" key.
 */
package fr.syvator.app.ui.exchange.home

import android.os.Bundle
import fr.syvator.app.R
import app.flow.getNavigationController

internal data class NavigateToNewExchangeReference(val receiver: ExchangeHomeFragment) : () -> Unit {
    override fun invoke() {
        val navController = receiver.getNavigationController()
        // Does nothing when the fragment has no navigation controller.
        if (navController != null) {
            val team = receiver.navArgs.team
            val bundle = Bundle()
            bundle.putString("team", team)
            navController.navigate(R.id.to_exchange_create_fragment, bundle, null)
        }
    }
}
