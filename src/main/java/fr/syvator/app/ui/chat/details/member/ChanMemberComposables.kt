/*
 * Renders a channel's member settings screen: a search scaffold whose content is the member list,
 * plus two row composables. ChanMembersSettingsScreen owns the search text, the focus requester
 * and the list scroll state. It passes search edits, sort toggles, paging and invitation answers
 * up through callbacks, and hands list rendering to ChanMembersList. ChanMemberRow shows a
 * member's name and tags, and adds accept and decline buttons only for pending invitations.
 * EntityRow is a plain clickable row showing a name.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import designsystem.SearchScaffold
import designsystem.Tag
import designsystem.TagRow
import extensions.toTextResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState.Item
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType.AddEntity
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType.AddUser
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType.Edit
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.text.StringResource

/**
 * One member, entity or invitation: a label with up to three tags, plus answer buttons when the
 * item is an invitation.
 */
@Composable
fun ChanMemberRow(
    item: Item,
    onClick: () -> Unit,
    onCheckClick: (Item) -> Unit,
    onCrossClick: (Item) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            // Pending invitations are answered with the buttons instead of a row click
            .then(if (item.baseItem.type != ChanMemberType.INVITATION) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the text column take the leftover width, so the trailing invitation
        // buttons keep their size and stay at the end.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically,) {
                // Only entity members get the group icon before the label, tinted to match the
                // surface text colour.
                if (item.baseItem.type == ChanMemberType.ENTITY) {
                    Image(
                        painter = painterResource(R.drawable.pl_icon_group),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                    )
                    Spacer(Modifier.width(4.dp))
                }
                Text(item.label)
            }
            Spacer(Modifier.height(4.dp))
            // listOfNotNull drops absent tags, giving the order detail, role, origin. A
            // non-moderator USER with no detail ends up with two tags, member then origin. A
            // moderator invitation with no detail ends up with only the admin tag.
            TagRow(
                tags = listOfNotNull(
                    item.detail?.let { Tag(it.toTextResource()) },
                    if (item.baseItem.moderator) {
                        Tag(StringResource(R.string.admin))
                    } else {
                        // A non-moderator of any type other than INVITATION or USER, such as
                        // ENTITY, maps to null and gets no role tag.
                        when (item.baseItem.type) {
                            ChanMemberType.INVITATION -> StringResource(R.string.chan_member_type_invitation)
                            ChanMemberType.USER -> StringResource(R.string.chan_member_type_member)
                            else -> null
                        }?.let { Tag(it) }
                    },
                    if (item.baseItem.type != ChanMemberType.INVITATION) {
                        Tag(StringResource(R.string.chan_member_froms, persistentListOf(item.fromName)))
                    } else {
                        null
                    },
                ).toImmutableList(),
            )
        }
        // Both buttons pass the whole item back, so the caller decides how to accept or decline
        // it.
        if (item.baseItem.type == ChanMemberType.INVITATION) {
            Spacer(Modifier.width(16.dp))
            IconButton(onClick = { onCheckClick(item) }) {
                Icon(painter = painterResource(R.drawable.pl_icon_check), contentDescription = null)
            }
            IconButton(onClick = { onCrossClick(item) }) {
                Icon(painter = painterResource(R.drawable.pl_icon_cross), contentDescription = null)
            }
        }
    }
}

/**
 * Shows only the entity's name. The full padded row is the click target.
 */
@Composable
fun EntityRow(item: Entity, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = item.name,
        )
    }
}

/**
 * Stateless apart from local UI state. Search text, sort and paging are handled by whoever
 * supplies the callbacks, and settingsState drives what the list shows.
 */
@Composable
fun ChanMembersSettingsScreen(
    key: TeamStoreKey,
    type: ChanMembersSettingsType,
    settingsState: UiState,
    isDefaultSort: Boolean,
    controller: NavController,
    paddingValues: PaddingValues,
    modifier: Modifier,
    onSearchChange: (String) -> Unit,
    onToggleSort: () -> Unit,
    onLoadMore: () -> Unit,
    onAcceptInvitation: (Item) -> Unit,
    onDeclineInvitation: (String) -> Unit,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // TextFieldValue.Saver keeps the text and the cursor selection when the state is saved and
    // restored, so the query survives recreation.
    val searchState = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    val listState = rememberLazyListState()
    // Because the when is used as an expression, it must cover every settings type. A new type
    // will not compile until it gets a placeholder.
    val placeholder = when (type) {
        AddEntity -> stringResource(R.string.chan_member_settings_add_entity_search_placeholder)
        AddUser -> stringResource(R.string.chan_member_settings_add_user_search_placeholder)
        Edit -> stringResource(R.string.chan_member_settings_edit_search_placeholder)
    }
    val focusManager = LocalFocusManager.current

    // The sort action is shown only in Edit mode. Its badge lights up when a non-default sort is
    // active.
    SearchScaffold(
        state = searchState,
        placeholder = placeholder,
        modifier = modifier.fillMaxSize(),
        keyboardActions = KeyboardActions(onAny = { keyboardController?.hide() }),
        showAction = type == Edit,
        onValueChange = { onSearchChange(it) },
        autoFocus = false,
        actionBadge = !isDefaultSort,
        focusRequester = focusRequester,
        onActionClick = onToggleSort,
    ) {
        // ChanMembersList returns a composable, and the trailing () calls it straight away inside
        // the scaffold content. Declining passes on only the invitation's slug, taken from
        // baseItem.
        ChanMembersList(
            settingsState,
            onLoadMore,
            paddingValues,
            focusManager,
            controller,
            key,
            type,
            onAcceptInvitation,
            { onDeclineInvitation(it.baseItem.slug) },
            listState,
        )()
    }

    // autoFocus is off, so the add modes request focus themselves after composition. Keying on
    // type makes this run again if the mode changes.
    LaunchedEffect(type) {
        if (type != Edit) focusRequester.requestFocus()
    }

    // scrollToTop is compared with true, so null and false do nothing. The effect restarts only
    // when the value changes, so two true values in a row scroll once.
    LaunchedEffect(settingsState.scrollToTop) {
        if (settingsState.scrollToTop == true) listState.scrollToItem(0)
    }
}
