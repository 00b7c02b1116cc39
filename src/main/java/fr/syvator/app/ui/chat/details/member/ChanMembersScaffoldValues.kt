package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState

/**
 * The members settings screen as ChanMembersSettingsFragment.onCreateView calls it: the
 * [ChanMembersScaffoldContent] scaffold over [fragment]'s view model for [teamStoreKey], drawing
 * [uiState] and [searchRequest] as they change, its sort action running [onSort] (the fragment's
 * sort screen). [showError] is the fragment's way of showing an error message; no part of this
 * screen reports one of its own yet (the view model shows its search and decline errors itself).
 */
@Composable
internal fun ChanMembersScaffoldContent(
    fragment: ChanMembersSettingsFragment,
    teamStoreKey: TeamStoreKey,
    uiState: MutableState<UiState>,
    searchRequest: MutableState<ChanMemberSettingsSearchRequest>,
    onSort: () -> Unit,
    @Suppress("UNUSED_PARAMETER") showError: (String) -> Unit,
) {
    val content = remember(teamStoreKey, fragment, searchRequest, uiState, onSort) {
        ChanMembersScaffoldContent(teamStoreKey, fragment, searchRequest, uiState, onSort)
    }
    content()
}
