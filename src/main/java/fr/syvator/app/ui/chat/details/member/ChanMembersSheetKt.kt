/*
 * Lets a user set a new member's flags locally and then submit them to the add view model.
 * membersSearchContent collects loading and events, turning a success event into onDismiss and any
 * other event into an error message. It also gives membersSheetContent a confirm callback that
 * converts the edited payload with toAddMembersRequest. membersSheetContent keeps the flags in its
 * own state until submit.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.chatmember.ChanMemberSettingsAddViewModel
import app.chatmember.MemberSettingsItem
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.store.TeamStoreKey
import results.Outcome
import app.form.pager.LocalExtraColors

@Composable
internal fun membersSheetContent(
    payload: ChanMembersSheetItemPayload,
    enabled: Boolean,
    onConfirm: (ChanMembersSheetItemPayload) -> Unit,
    query: String?
) {
    // remember has no key, so these five states are seeded from the first payload only; a later
    // payload with other flags does not reset them.
    var canPost by remember {
        mutableStateOf(
            payload.isModerator
        )
    }
    var canEdit by remember {
        mutableStateOf(
            payload.history
        )
    }
    var canManage by remember {
        mutableStateOf(
            payload.addUser
        )
    }
    var includeUsers by remember {
        mutableStateOf(
            payload.addAssistant
        )
    }
    var includeAssistants by remember {
        mutableStateOf(
            payload.options.displayAs
        )
    }

    val padding = LocalExtraColors.current.defaultPadding
    // Toggles only change local state, and nothing reaches the view model until onSubmit runs.
    val onCanPostChange = { new: Boolean -> canPost = new }
    val onCanEditChange = { new: Boolean -> canEdit = new }
    val onCanManageChange = { new: Boolean -> canManage = new }
    val onIncludeUsersChange = { new: Boolean -> includeUsers = new }
    val onIncludeAssistantsChange = { new: Boolean -> includeAssistants = new }
    // Hands the payload with the locally edited flags to the caller
    val onSubmit = {
        onConfirm(
            payload.copy(
                isModerator = canPost,
                history = canEdit,
                addUser = canManage,
                addAssistant = includeUsers,
                options = payload.options.copy(displayAs = includeAssistants)
            )
        )
    }

    // Flags fill MemberSettingsItem in the same slot order as membersSettingsContent; for example,
    // canEdit, seeded from history, fills canManage on both screens.
    MemberSettingsItem(
        label = payload.label,
        type = payload.type,
        settingsType = payload.settingsType,
        canPost = canPost,
        canManage = canEdit,
        includeAssistants = canManage,
        canDisplayAs = includeUsers,
        isMuted = includeAssistants,
        subtitle = query,
        enabled = enabled,
        scale = padding,
        toggleModerator = onCanPostChange,
        toggleHasHistoryAccess = onCanEditChange,
        toggleUser = onCanManageChange,
        toggleAssistant = onIncludeUsersChange,
        toggleDisplayAs = onIncludeAssistantsChange,
        onButtonClick = onSubmit
    )
}

@Composable
internal fun membersSearchContent(
    key: TeamStoreKey,
    payload: ChanMembersSheetItemPayload,
    viewModel: ChanMemberSettingsAddViewModel,
    onDismiss: () -> Unit
) {
    // message survives recompositions and is only overwritten by a later failed event, never
    // cleared by a new request.
    var message by remember {
        mutableStateOf<String?>(
            null
        )
    }

    val loading = viewModel.loadingFlow.collectAsState().value
    viewModel.eventFlow.collectInLaunchedEffect {
        error ->
        // No error means the request went through
        if (error is Outcome.OutcomeSuccess) onDismiss() else message = error.errorMessage
    }

    // Confirming only starts the add request. The sheet closes later, when eventFlow emits a success.
    val onConfirm: (ChanMembersSheetItemPayload) -> Unit = { item ->
        app.ui.sharedfiles.ComposeCallback2(1, viewModel, key)(item.toAddMembersRequest())
    }

    // enabled follows !loading, and the subtitle hides the last error while a request runs, then
    // shows it again if loading ends without a success.
    membersSheetContent(
        payload,
        enabled = !loading,
        onConfirm = onConfirm,
        query = if (loading) null else message
    )
}
