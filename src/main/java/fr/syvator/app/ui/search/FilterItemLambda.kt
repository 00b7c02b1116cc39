/*
 * Draws one user row of the filter list, with a click handler built from the activity, the user
 * and the navigation controller.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ui.search.AggregatedUserSearchItem
import usersearch.UserClickAction
import app.ui.search.UserItem

@Composable
internal fun FilterActivity.FilterItemLambda(navHostController: NavHostController, user: AggregatedUserSearchItem) {
    // Keyed on user, activity and controller, so the handler is rebuilt only when one of them
    // changes.
    val onClick = remember(user, this, navHostController) { UserClickAction(this, user, navHostController, 0) }
    UserItem(
        item = user,
        onClick = onClick
    )
}
