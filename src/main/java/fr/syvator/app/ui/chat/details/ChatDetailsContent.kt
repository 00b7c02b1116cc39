/*
 * Chooses the details screen to show from the fragment's chat type. For CHAN it collects the view
 * model's flows into state and builds two callback bundles that send UI events to the view model,
 * the fragment, or the caller's two MutableState flags. It then passes everything to
 * showDetailsPage. For SYNTHESIS, STAFF and USER it collects the user, notification scope,
 * favorite and loading flows and renders showUserNotificationsContent instead. Only the caller
 * reads the two flags; this code only sets them to true.
 */
package fr.syvator.app.ui.chat.details

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import app.ui.chat.ChatDetailsCallbacks
import module.ChanModuleActivityContractInput as ChanModuleActivityInput
import fr.syvator.app.navigation.ChatType as ChatDetailsType
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.store.TeamStoreKey
import androidx.compose.runtime.collectAsState

@Composable
fun ChatDetailsContent(
    fragment: ChatDetailsFragment,
    teamStore: ManagedActivityResultLauncher<Any, Any?>,
    adminFilter: MutableState<Boolean>,
    favorite: MutableState<Boolean>
) {
    val viewModel = fragment.viewModel

    when (fragment.args.type) {
        ChatDetailsType.CHAN -> {
            // Each `by` delegate reads the flow's latest value, so any new emission recomposes
            // this branch and rebuilds the callbacks below with fresh values.
            val page by viewModel.page.collectAsState()
            val chan by viewModel.chan.collectAsState()
            val loading by viewModel.loading.collectAsState()
            val users by viewModel.members.collectAsState()
            val memberFilterRequest by viewModel.membersSearchRequest.collectAsState()

            // A new handler object is built on every event and invoked at once, e.g.
            // ChatDetailsSearchHandler(viewModel)(query). onSortButtonClicked captures the filter
            // request read in this composition.
            val invitationCallbacks = InvitationListCallbacks(
                onQueryChange = {
                    ChatDetailsSearchHandler(viewModel)(it)
                },
                onSortButtonClicked = {
                    fragment.openMembersSearch(memberFilterRequest)
                },
                toggleAdminFilter = {
                    viewModel.toggleAdminFilter()
                },
                loadNextPage = {
                    viewModel.loadNextPage()
                },
                onItemClick = { item ->
                    fragment.navigateToChat(item)
                },
                onAcceptInvitation = { item ->
                    SectionToggleHandler(viewModel)(item)
                },
                onDeclineInvitation = { item ->
                    OptionToggleHandler(viewModel)(item)
                },
            )

            // The leave and disable callbacks only set the caller's adminFilter and favorite flags
            // to true. changePublicationState always calls archiveChan with archive = false.
            // shareChan passes a null name when chan.chan is null. The switch maps true to ALL and
            // false to NONE.
            val chanCallbacks = ChatDetailsCallbacks(
                selectNotificationScope = { scope ->
                    NotificationScopeHandler(viewModel)(scope)
                },
                openEditDialog = { fragment.navigateToEditChanInfo() },
                showLeaveChanDialog = {
                    adminFilter.value = true
                },
                openDisableChanDialog = {
                    favorite.value = true
                },
                changePublicationState = {
                    viewModel.archiveChan(archive = false)
                },
                shareChan = {
                    fragment.shareChan(chan.chan?.name)
                },
                switchNotifications = {
                    NotificationScopeHandler(viewModel)(if (it) NotificationScope.ALL else NotificationScope.NONE)
                },
            )

            // This stays a State rather than a delegate so that the snackbar composable receives
            // the holder and reads its current value itself.
            val snackbarState = viewModel.snackbar.collectAsState()
            val onSelectTab = { tab: ChatDetailsPage ->
                viewModel.setPage(tab)
            }
            // The launcher input is built from viewModel.teamKey on each click, not once at
            // composition.
            val onOpenAdminPersonnalSnackStore = { teamStore.launch(ChanModuleActivityInput(viewModel.teamKey)) }
            val onBackClicked = @Composable { ChatDetailsSnackbarComposable(fragment, snackbarState)() }

            // The moderator flag is false when chan.chan is null or isModerator is not true.
            showDetailsPage(
                uiState = chan,
                isCurrentUserModerator = chan.chan?.isModerator == true,
                membersUiState = users,
                request = memberFilterRequest,
                currentPage = page,
                invitationListCallbacks = invitationCallbacks,
                callbacks = chanCallbacks,
                additionalContent = onBackClicked,
                setPage = onSelectTab,
                openChanModule = onOpenAdminPersonnalSnackStore
            )
        }

        ChatDetailsType.SYNTHESIS, ChatDetailsType.STAFF,
        ChatDetailsType.USER -> {
            // The initial values are shown until each flow emits. For example, the scope reads ALL
            // and loading reads false before the first emission.
            val user by viewModel.user.collectAsState(initial = null)
            val scope by viewModel.notificationScope.collectAsState(initial = NotificationScope.ALL)
            // This favorite is a State, so that it can be handed to the logging coroutine. It
            // shadows the MutableState parameter of the same name within this branch.
            val favorite = viewModel.favorite.collectAsState(initial = null)
            val loading by viewModel.loading.collectAsState(initial = false)

            // The effect restarts whenever the favorite value changes, and the previous run is
            // cancelled first.
            LaunchedEffect(favorite.value) {
                fr.syvator.app.ui.chat.details.FavoriteStatusLogCoroutine(favorite).run()
            }

            // notificationsEnabled may be null until the favorite flow emits.
            showUserNotificationsContent(
                user = user,
                notificationsEnabled = favorite.value,
                isLoading = loading,
                notificationScope = scope,
                selectNotificationScope = app.ui.chat.NotificationScopeHandler(fragment, viewModel.teamStoreKey),
                switchNotifications = { viewModel.toggleFavorite() },
            )
        }
    }
}
