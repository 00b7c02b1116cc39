package app.team.flows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search.LocalSearchListItem
import app.search.PlChips
import app.search.searchListContent
import app.search.slRequestContent
import app.ui.avatar.Avatar
import app.ui.search.ListItem as SearchListItem
import app.ui.search.SearchListViewModel

/**
 * The members tab of a specific team's home (MemberTeamContentLambda draws it): the search list of the
 * entity's members ([viewModel] is keyed "member-team", its identifier the entity's members), one
 * [MemberItem] a row; a click hands the member's user slug to [onMemberClick]. Admins get a button
 * that runs [onAdd] (adding members) when one is given. [innerPadding] is the tab scaffold's.
 */
@Composable
fun SearchMembersScaffold(
    viewModel: SearchListViewModel,
    innerPadding: PaddingValues,
    onMemberClick: (String) -> Unit,
    onAdd: (() -> Unit)?,
    isAdmin: Boolean,
) {
    slRequestContent(
        viewModel,
        Modifier.padding(innerPadding),
        footer = {
            if (isAdmin && onAdd != null) {
                FloatingActionButton(onClick = onAdd) { PlusIconComposables.plusIcon() }
            }
        },
    ) {
        searchListContent(viewModel, contentPadding = PaddingValues()) {
            val item = LocalSearchListItem.current
            if (item is SearchListItem.EntityMembersItem) {
                MemberItem(item, onMemberClick)
            }
        }
    }
}

/**
 * One member of the list: the user's avatar and label (the slug until the user is loaded) above
 * the role chips; a click hands the user's slug to [onSelect].
 */
@Composable
fun MemberItem(item: SearchListItem.EntityMembersItem, onSelect: (String) -> Unit) {
    val user = item.aggregatedUser
    ListItem(
        headlineContent = { Text(user?.label ?: item.searchUser.userSlug) },
        supportingContent = { PlChips(chips = item.roleFormatted) },
        leadingContent = { Avatar(initials = user?.initials.orEmpty(), avatarUrl = user?.avatarUrl, status = null) },
        modifier = Modifier.clickable { onSelect(item.searchUser.userSlug) },
    )
}
