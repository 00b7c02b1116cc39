/*
 * Draws a user row for the search activity; a click runs a handler that is remembered per user and
 * activity.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.compose.ActionHandlerLambda as SelectUserAction
import app.ui.search.AggregatedUserSearchItem
import app.ui.search.UserItem

@Composable
fun SearchUserActivity.UserItemLambda(user: AggregatedUserSearchItem) {
    val onClick = remember(user, this) { SelectUserAction(1, this, user) }
    UserItem(
        item = user,
        onClick = { onClick() }
    )
}
