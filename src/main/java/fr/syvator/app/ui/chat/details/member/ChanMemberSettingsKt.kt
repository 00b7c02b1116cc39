/*
 * Renders the settings of an existing member and sends each toggle straight to the edit view
 * model. membersSettingsWrapper collects the loading and result state, builds one callback per
 * toggle from the key, the member slug and the payload, and hands them to membersSettingsContent.
 * membersSettingsContent only maps payload fields onto MemberSettingsItem. A success outcome
 * closes the sheet through onDismiss, while an error message appears as the subtitle once loading
 * ends.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.chatmember.ChanMemberSettingsEditViewModel
import app.chatmember.MemberSettingsItem
import app.chatmember.DeleteMemberCallback
import app.chatmember.UserRoleEditLambda
import app.chatmember.AssistantRoleEditLambda
import app.chatmember.ChanMemberOptionsEditLambda
import results.Outcome
import fr.syvator.app.store.TeamStoreKey
import app.form.pager.LocalExtraColors

@Composable
internal fun membersSettingsContent(
    payload: ChanMembersSheetItemPayload,
    enabled: Boolean,
    onCanPostChange: (Boolean) -> Unit,
    onCanEditChange: (Boolean) -> Unit,
    onCanManageChange: (Boolean) -> Unit,
    onIncludeUsersChange: (Boolean) -> Unit,
    onIncludeAssistantsChange: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    query: String?
) {
    val options = payload.options
    val padding = LocalExtraColors.current.defaultPadding

    // The item shows the payload's stored flags, not local state, so a toggle changes nothing on
    // screen by itself; the slot order matches the mapping in membersSheetContent.
    MemberSettingsItem(
        label = payload.label,
        type = payload.type,
        settingsType = payload.settingsType,
        canPost = payload.isModerator,
        canManage = payload.history,
        includeAssistants = payload.addUser,
        canDisplayAs = payload.addAssistant,
        isMuted = options.displayAs,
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
internal fun membersSettingsWrapper(
    key: TeamStoreKey,
    payload: ChanMembersSheetItemPayload,
    viewModel: ChanMemberSettingsEditViewModel,
    onDismiss: () -> Unit
) {
    val item = payload.item.slug

    val loading = viewModel.loading.collectAsState().value
    val result = viewModel.resultFlow.collectAsState()

    // derivedStateOf recomputes only when resultFlow emits, and the LaunchedEffect below restarts
    // whenever this derived value changes.
    val requestState = remember { derivedStateOf { result.value?.getIfNotHandled() } }
    val message by remember { derivedStateOf { requestState.value?.errorMessage } }
    LaunchedEffect(requestState.value) {
        if (requestState.value is Outcome.OutcomeSuccess) onDismiss()
    }

    val options = payload.options
    // Each toggle sends only its own new value, and the other flag comes from the payload; with
    // history false, switching this toggle on sends (true, false, options).
    val onCanPostChange = { new: Boolean ->
        viewModel.updateMember(
            key,
            item,
            new,
            payload.history,
            options
        )
    }
    val onCanEditChange = { new: Boolean ->
        viewModel.updateMember(
            key,
            item,
            payload.isModerator,
            new,
            options
        )
    }
    // These three callbacks and onSubmit get the same key, slug and payload flags as the two
    // lambdas above.
    val onCanManageChange = UserRoleEditLambda(viewModel, key, item, payload.isModerator, payload.history, options)
    val onIncludeUsersChange = AssistantRoleEditLambda(viewModel, key, item, payload.isModerator, payload.history, options)
    val onIncludeAssistantsChange = ChanMemberOptionsEditLambda(viewModel, key, item, payload.isModerator, payload.history, options)
    val onSubmit = DeleteMemberCallback(viewModel, key, item)

    // A null subtitle while loading hides an earlier error until the new request settles.
    membersSettingsContent(
        payload = payload,
        enabled = !loading,
        onCanPostChange = onCanPostChange,
        onCanEditChange = onCanEditChange,
        onCanManageChange = onCanManageChange,
        onIncludeUsersChange = onIncludeUsersChange,
        onIncludeAssistantsChange = onIncludeAssistantsChange,
        onSubmit = onSubmit,
        query = if (loading) null else message
    )
}
