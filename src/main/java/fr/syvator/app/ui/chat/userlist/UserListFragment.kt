/*
 * Hosts a Compose list of users inside a fragment and sends a navigation event when one is tapped.
 * The navigation arguments' key and messageId feed a suspend producer that fills a mixed list. The
 * last element of that list, when it is a StringResource, becomes the toolbar title, and only the
 * IAggregatedLightUser elements become rows.
 */
package fr.syvator.app.ui.chat.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.form.pager.AppTheme
import app.hilt.base.NavigationFragment
import app.text.StringResource
import app.ui.chat2.UserListFragmentArgs
import app.ui.chat2.UserListSuspendLambda
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.ui.chat.setToolbarTitle

/**
 * The users that a chat message added to or removed from its chan (the chat's user list,
 * ChatToUserListAction and ActionToUserListFragment): each opens the user's own chat.
 */
class UserListFragment : NavigationFragment() {

    /**
     * Lazy, so requireArguments runs on first use from composition rather than at construction,
     * when the fragment has no arguments yet.
     */
    private val args by lazy { UserListFragmentArgs.fromBundle(requireArguments()) }
    internal val viewModel by viewModels<UserListViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AppTheme(false) {
                    UserListScreen(this@UserListFragment)
                }
            }
        }

    /** The message's users (UserListSuspendLambda), whose list ends with its title: the screen's title. */
    @Composable
    fun UserListContent() {
        // The list starts empty, which means no title and no rows, and its producer restarts if
        // the view model or args instance changes.
        val items by produceState<List<Any>>(emptyList(), viewModel, args) {
            UserListSuspendLambda(viewModel, args.key, args.messageId).invoke(this)
        }
        // The title is taken only when the last element is a StringResource. For example, with
        // [userA, userB, title] it is the title; with [userA, userB] it is null and the toolbar is
        // left unchanged.
        val title = items.lastOrNull() as? StringResource
        // Keyed on the title, so the toolbar is set again only when the title changes.
        LaunchedEffect(title) {
            title?.resolve(requireContext())?.let { setToolbarTitle(it) }
        }
        LazyColumn {
            // filterIsInstance drops the title and any other non-user element, so they never show
            // up as rows.
            items(items.filterIsInstance<IAggregatedLightUser>()) { user ->
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.dispatch(UserListEvent.NavToUser(args.key.team, user.slug)) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                ) {
                    UserListItemContent(user)
                }
            }
        }
    }
}
