/*
 * Builds the members settings screen inside a SearchScaffold and wires the fragment's view model
 * methods to the search, load-more and invitation callbacks. The current UiState and search
 * request are read from MutableState holders, so a change to either recomposes the screen. The
 * sort toggle only calls onSort.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.flow.getNavigationController
import androidx.navigation.fragment.findNavController
import app.search.SearchScaffold
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSortType
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState

/**
 * Nothing from the fragment is cached here: its view model, navigation arguments and NavController
 * are read again on every composition.
 */
internal class ChanMembersScaffoldContent(
    private val storeKey: TeamStoreKey, private val fragment: ChanMembersSettingsFragment,
    private val searchRequestState: MutableState<ChanMemberSettingsSearchRequest>,
    private val uiState: MutableState<UiState>,
    private val onSort: () -> Unit,
):@Composable() () -> Unit{

        @Composable
        override fun invoke() {
          // The scaffold's innerPadding becomes the screen's paddingValues. Accepting an
          // invitation goes through ChanMemberRefreshFunction wrapping the view model, while
          // declining calls declineInvitation directly.
          SearchScaffold { innerPadding ->
              val viewModel = fragment.viewModel
              // The settings type comes from the fragment's navigation arguments and goes to the
              // screen unchanged.
              val type = fragment.args.type
              // isDefaultSort is true only while the current sort equals DEFAULT. The sort toggle
              // opens the fragment's sort screen (onSort); the sort picked there reaches the view model.
              ChanMembersSettingsScreen(
                  key = storeKey,
                  type = type,
                  settingsState = uiState.value,
                  isDefaultSort = searchRequestState.value.sort == ChanMemberSettingsSortType.DEFAULT,
                  controller = fragment.findNavController(),
                  paddingValues = innerPadding,
                  modifier = Modifier.fillMaxSize(),
                  onSearchChange = viewModel::setQuery,
                  onToggleSort = {
                      onSort()
                  },
                  onLoadMore = viewModel::loadNextPage,
                  onAcceptInvitation = ChanMemberRefreshFunction(viewModel),
                  onDeclineInvitation = viewModel::declineInvitation
              )
          }
        }

}
