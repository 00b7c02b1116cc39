/*
 * Opens a sidebar modal for chat routes only. The route's team, type and chat slug form a
 * MessageStoreKey, which reaches SideBarRouteModalFragment in its arguments under "key". Any other
 * route is ignored, and the key also goes into the fragment tag.
 */
package fr.syvator.app.ui.sidebar

import androidx.core.os.bundleOf
import app.sidebar.SideBarRouteModalFragment
import fr.syvator.app.navigation.ChatType
import app.navigation2.Destination as Route
import fr.syvator.app.store.MessageStoreKey

class OpenRouteModalFunction(private val fragment: SideBarFragment) : (Route) -> Unit {
    override fun invoke(route: Route) {
        if (route is Route.Chat) {
            val key = MessageStoreKey(route.team, route.type, route.chatSlug)
            val modalFragment = SideBarRouteModalFragment().apply {
                arguments = bundleOf("key" to key)
            }
            modalFragment.show(
                fragment.parentFragmentManager,
                "SideBarRouteModalFragment-$key"
            )
        }
    }
}
