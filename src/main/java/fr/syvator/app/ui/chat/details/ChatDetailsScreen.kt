package fr.syvator.app.ui.chat.details

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chan.form.ChatDetailsCallback
import app.navigation2.Destination
import app.ui.chat.ChatDetailsCallbacks
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.launch
import module.ChanModuleActivityContractInput

/**
 * The chat details screen: the chan's information page (cards for the chan, its module, its
 * notifications and the actions on it) and its members page, as ChatDetailsKt.showDetailsPage
 * lays them out, wired to [viewModel] and to this fragment's navigation.
 *
 * [launcher] opens the chan module screen; [onLeave] and [onDelete] ask for the leave and disable
 * confirmations.
 */
@Composable
fun ChatDetailsFragment.ChatDetailsScreen(
    viewModel: ChatDetailsViewModel,
    launcher: ActivityResultLauncher<Any>,
    onLeave: () -> Unit,
    onDelete: () -> Unit,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val membersUiState by viewModel.chanMembersStateFlow.collectAsStateWithLifecycle()
    val request by viewModel.patientSwitchFlow.collectAsStateWithLifecycle()
    // The members search request as ChatDetailsCallback kind 2 reads it at click time (the sort screen
    // opens on its sort).
    val requestState = remember(request) { mutableStateOf(request) }
    val currentPage by viewModel.pageState.collectAsStateWithLifecycle()
    val snackbarEvent by viewModel.snackbarEventState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    val invitationListCallbacks = InvitationListCallbacks(
        onQueryChange = ChatDetailsSearchHandler(viewModel)::invoke,
        onSortButtonClicked = { ChatDetailsCallback(2, this, requestState).invoke() },
        toggleAdminFilter = ModeratorFilterToggle(viewModel),
        loadNextPage = LoadNextPageAction(viewModel),
        onItemClick = { member ->
            chatNavigator.navigateTo(Destination.Chat(chatArgs.team, ChatType.USER, member.slug, null))
        },
        onAcceptInvitation = SectionToggleHandler(viewModel),
        onDeclineInvitation = OptionToggleHandler(viewModel),
    )

    val chatDetailsCallbacks = ChatDetailsCallbacks(
        openEditDialog = { NavigateToEditChanInfoAction(this).navigateToEditChanInfo() },
        selectNotificationScope = NotificationScopeHandler(viewModel),
        showLeaveChanDialog = onLeave,
        openDisableChanDialog = onDelete,
        // Disabling goes through its confirmation; enabling again is immediate.
        changePublicationState = { viewModel.archiveChan(archive = false) },
        shareChan = { shareChan(uiState.chan?.name) },
        // The switch turns every notification of the chan on or off.
        switchNotifications = { enabled ->
            scope.launch {
                viewModel.updateChanNotification(if (enabled) NotificationScope.ALL else NotificationScope.NONE)
            }
        },
    )

    Box(modifier = Modifier.fillMaxSize()) {
        showDetailsPage(
            uiState = uiState,
            isCurrentUserModerator = uiState.chan?.isModerator == true,
            membersUiState = membersUiState,
            request = request,
            currentPage = currentPage,
            invitationListCallbacks = invitationListCallbacks,
            callbacks = chatDetailsCallbacks,
            additionalContent = {},
            setPage = ChatDetailsPageSelector(viewModel),
            openChanModule = { launcher.launch(ChanModuleActivityContractInput(viewModel.teamKey)) },
        )
        // The view model's errors; an event is cleared once its snackbar is gone, so it does not show again when the screen comes back.
        PlSnackbarEventHost(
            modifier = Modifier.align(Alignment.BottomCenter),
            event = snackbarEvent,
            onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed,
        )
    }
}

/** Shares the chan's name as text through the apps that take it; without a name nothing happens. */
private fun ChatDetailsFragment.shareChan(name: String?) {
    if (name == null) return
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name)
    startActivity(Intent.createChooser(send, null))
}
