package fr.syvator.app.ui.chat.details

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import chandetails.ChatDetailsCallbacks
import module.ChanModuleActivityInput
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.store.TeamStoreKey
import androidx.compose.runtime.collectAsState

/**
 * Picks the CHAN or USER layout from the fragment's args; each branch collects only its own flows,
 * so only the active branch subscribes.
 */
@Composable
fun ChatDetailsContent(
    fragment: ChatDetailsFragment,
    teamStore: ManagedActivityResultLauncher<ChanModuleActivityInput, TeamStoreKey>,
    adminFilter: MutableState<Boolean>,
    favorite: MutableState<Boolean>
) {
    val viewModel = fragment.viewModel

    when (fragment.args.type) {
        ChatDetailsType.CHAN -> {
            // These collectAsState calls take no initial value, which Compose allows only for
            // StateFlow, so each starts from the flow's current value.
            val page by viewModel.page.collectAsState()
            val chan by viewModel.chan.collectAsState()
            val loading by viewModel.loading.collectAsState()
            val users by viewModel.members.collectAsState()
            val memberFilterRequest by viewModel.membersSearchRequest.collectAsState()

            val invitationCallbacks = InvitationListCallbacks(
                onSearchTextChanged = {
                    viewModel.setQuery(it)
                },
                onPageChanged = {
                    fragment.openMembersSearch(memberFilterRequest)
                },
                onMemberFilterChanged = {
                    viewModel.toggleAdminFilter()
                },
                onLoadNextPage = {
                    viewModel.loadNextPage()
                },
                onConsumeOpenUser = { item ->
                    fragment.navigateToChat(item)
                },
                onUserAcceptInvitationClicked = { item ->
                    viewModel.acceptInvitation(item)
                },
                onUserDeclineInvitationClicked = { item ->
                    viewModel.deleteInvitation(item)
                },
            )

            val chanCallbacks = ChatDetailsCallbacks(
                onNotificationScopeSelected = { scope ->
                    viewModel.updateChanNotification(scope)
                },
                onEditChan = { fragment.navigateToEditChanInfo() },
                onOpenGroupEmails = {
                    adminFilter.value = true
                },
                onLeaveChan = {
                    favorite.value = true
                },
                onOpenVaubanSearch = {
                    fragment.viewModel.setOpenVaubanSearch(true)
                },
                onAskModerateurClicked = {
                    viewModel.askToBecomeModerator()
                },
                onToggleFavorite = {
                    viewModel.toggleFavorite(it)
                },
            )

            // Kept as State rather than delegated, so ChatDetailsSnackbarComposable reads the
            // current value itself when it recomposes.
            val snackbarState = viewModel.snackbar.collectAsState()
            val onSelectTab = { tab: ChatDetailsPage ->
                viewModel.setPage(tab)
            }
            val onOpenAdminPersonnalSnackStore = { DeletePersonalSnackbar(teamStore, fragment) }
            val onBackClicked = @Composable { ChatDetailsSnackbarComposable(fragment, snackbarState) }

            showDetailsPage(
                chan = chan,
                loading = loading,
                users = users,
                memberFilterRequest = memberFilterRequest,
                page = page,
                onInvitationListCallbacks = invitationCallbacks,
                onChatDetailsActionCallbacks = chanCallbacks,
                onBackClicked = onBackClicked,
                onSelectTab = onSelectTab,
                onOpenAdminPersonnalSnackStore = onOpenAdminPersonnalSnackStore
            )
        }

        ChatDetailsType.USER -> {
            // Until the flows emit, this branch shows no user, scope ALL, an unknown favorite and
            // not loading.
            val user by viewModel.user.collectAsState(initial = null)
            val scope by viewModel.notificationScope.collectAsState(initial = NotificationScope.ALL)
            // Kept as State so its value can key the effect below; it stays null until the first
            // emission.
            val favorite = viewModel.favorite.collectAsState(initial = null)
            val loading by viewModel.loading.collectAsState(initial = false)

            // Restarts whenever the favorite value changes, including the first composition while
            // it is still null.
            LaunchedEffect(favorite.value) {
                fr.syvator.app.ui.chat.details.FavoriteStatusLogCoroutine()
            }

            showUserNotificationsContent(
                user = user,
                favoriteState = favorite.value,
                loading = loading,
                initialNotificationScope = scope,
                onSelectNotificationScope = { viewModel.teamStoreKey.NotificationScopeHandler(fragment) },
                onSetFavorite = { viewModel.toggleFavorite(it) },
            )
        }
    }
}
