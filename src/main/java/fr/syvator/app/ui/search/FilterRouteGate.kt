/*
 * Shows the activity's filter screen only when the route is exactly "filter"; any other route
 * renders nothing.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable

@Composable
internal fun BrowseFilterRouteGate(route: String?, activity: FilterActivity) {
    when {
        route == "filter" -> activity.FilterScreen()
    }
}
