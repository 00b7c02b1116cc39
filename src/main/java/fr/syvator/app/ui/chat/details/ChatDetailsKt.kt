/*
 * Builds the Compose screens for a chat channel's details and for a user's notification settings.
 * showDetailsPage is the entry point. It switches on currentPage between the information list
 * (showPageContent) and the members list (showMembersList), and puts a bottom NavigationBar under
 * them. The information list stacks four cards: information, module, notifications and actions.
 * The cards only read the state they are given and pass every user action out through lambdas, so
 * the caller owns all data and must recompose with new values for anything to change. The
 * user-side functions (showUserDetailsCard, showUserNotificationsCard,
 * showUserNotificationsContent) follow the same read-and-forward pattern for a FullUser.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.ui.avatar.AvatarSize
import app.ui.avatar.Avatar

import app.ui.chat.ChanDetailsUiState
import app.ui.chat.ChatDetailsCallbacks

import app.ui.components.LoadableContent
import fr.syvator.app.ui.chat.details.PlBadgedBox
import app.search.PlChipAppearance
import app.search.PlChipModel
import app.search.PlChips
import fr.syvator.app.ui.chat.details.PlNavigationLink
import fr.syvator.app.ui.chat.details.PlSearchField

import extensions.orFalse

import fr.syvator.app.R
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import fr.syvator.app.domain.entities.search.ChanMembersSortType

import io.github.brarotro.kotoseform.utils.PainterRes

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import fr.syvator.app.ui.chat.details.FieldLabel

import strings.TextRes

import theme.LocalAppColors
import theme.LocalSpacing

/**
 * The order of this list is the order of the bottom bar items: members first, then informations.
 * Each item's visible label is the constant's name as written, so renaming a constant changes the
 * text users see.
 */
val pages = listOf(ChatDetailsPage.MEMBERS, ChatDetailsPage.INFORMATIONS)

/**
 * Tapping a bar item only calls setPage; the body switches only once the caller passes the new
 * page back as currentPage. Both page bodies get Modifier.weight(1f), so each fills whatever
 * height the NavigationBar leaves below it.
 */
@Composable
fun showDetailsPage(
    uiState: ChanDetailsUiState,
    isCurrentUserModerator: Boolean,
    membersUiState: ChanMembersUiState,
    request: ChanMembersSearchRequest,
    currentPage: ChatDetailsPage,
    invitationListCallbacks: InvitationListCallbacks,
    callbacks: ChatDetailsCallbacks,
    additionalContent: @Composable () -> Unit,
    setPage: (ChatDetailsPage) -> Unit,
    openChanModule: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Only the selected page is composed. When the user switches pages, the other page leaves
        // composition and its remembered state, such as the members list scroll position, is
        // dropped.
        when (currentPage) {
            ChatDetailsPage.INFORMATIONS -> showPageContent(
                uiState = uiState,
                isCurrentUserModerator = isCurrentUserModerator,
                callbacks = callbacks,
                additionalContent = additionalContent,
                openChanModule = openChanModule,
                modifier = Modifier.weight(1f),
            )
            ChatDetailsPage.MEMBERS -> showMembersList(
                state = membersUiState,
                request = request,
                callbacks = invitationListCallbacks,
                modifier = Modifier.weight(1f),
            )
        }
        // Every item gets an empty icon lambda, so only its text label shows. The item equal to
        // currentPage is drawn as selected.
        NavigationBar(modifier = Modifier.fillMaxWidth()) {
            pages.forEach { page ->
                NavigationBarItem(
                    selected = page == currentPage,
                    onClick = { setPage(page) },
                    icon = {},
                    label = { Text(text = page.name) },
                )
            }
        }
    }
}

/**
 * additionalContent is always the first list item and is composed even while uiState.chan is null.
 * The four cards appear only once a chan is present, so during loading only the extra content
 * shows. The caller's modifier goes on the Surface, which is where the weight from showDetailsPage
 * takes effect.
 */
@Composable
fun showPageContent(
    uiState: ChanDetailsUiState,
    isCurrentUserModerator: Boolean,
    callbacks: ChatDetailsCallbacks,
    additionalContent: @Composable () -> Unit,
    openChanModule: () -> Unit,
    modifier: Modifier,
) {
    Surface(modifier = modifier) {
        LazyColumn(
            contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            item { additionalContent() }
            // chan is read into a local so that the null check smart-casts it for use inside the
            // item lambdas below.
            val chan = uiState.chan
            if (chan != null) {
                item {
                    showChanInformationCard(
                        chan = chan,
                        openEditDialog = callbacks.openEditDialog,
                    )
                }
                item {
                    showChanModuleCard(
                        chan = chan,
                        isCurrentUserModerator = isCurrentUserModerator,
                        openChanModule = openChanModule,
                    )
                }
                item {
                    showChanNotificationsCard(
                        chan = chan,
                        currentUsername = uiState.currentUsername,
                        notificationScope = uiState.notificationScope,
                        selectNotificationScope = callbacks.selectNotificationScope,
                    )
                }
                // isArchived is passed as chan.isArchived == true, so a null archived flag counts
                // as not archived.
                item {
                    showChanActionsCard(
                        isChanDisabled = uiState.isChanDisabled,
                        isCurrentUserModerator = isCurrentUserModerator,
                        isArchived = chan.isArchived == true,
                        notificationsEnabled = uiState.notificationsEnabled,
                        showLeaveChanDialog = callbacks.showLeaveChanDialog,
                        openDisableChanDialog = callbacks.openDisableChanDialog,
                        changePublicationState = callbacks.changePublicationState,
                        shareChan = callbacks.shareChan,
                        switchNotifications = callbacks.switchNotifications,
                    )
                }
            }
        }
    }
}

/**
 * The module's own name link appears only when isCurrentUserModerator is true and chan.module is
 * non-null. Any other combination shows the no-module text followed by a generic link. Both
 * branches call the same openChanModule.
 */
@Composable
fun showChanModuleCard(
    chan: FullChan,
    isCurrentUserModerator: Boolean,
    openChanModule: () -> Unit
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(
                text = stringResource(id = R.string.chan_module_card_title),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The module is copied to a local so that the null check smart-casts it when reading
            // nameStrRes.
            val module = chan.module
            if (isCurrentUserModerator && module != null) {
                PlNavigationLink(
                    stringResource(id = module.nameStrRes),
                    openChanModule,
                )
            } else {
                Text(
                    text = stringResource(id = R.string.chan_details_no_module_enabled),
                )
                Spacer(modifier = Modifier.height(8.dp))
                PlNavigationLink(
                    stringResource(id = R.string.handle_chan_module_navigation_link),
                    openChanModule,
                )
            }
        }
    }
}

/**
 * Only reads fields of chan. The single interactive control is the edit button, which calls
 * openEditDialog.
 */
@Composable
fun showChanInformationCard(
    chan: FullChan,
    openEditDialog: () -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.chan_information_card_title),
                    style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Edit is offered only to a moderator of a chan that is not archived. The != true
                // test lets a null isArchived count as not archived.
                if (chan.isModerator && chan.isArchived != true) {
                    IconButton(onClick = openEditDialog) {
                        Icon(
                            imageVector = Icons.Default.Edit,
                            contentDescription = null,
                        )
                    }
                }
            }
            // The avatar block, label included, is skipped when there is no URL. The initials are
            // the name's first character, so "Team" gives "T", and an empty name gives "?".
            if (chan.avatarUrl != null) {
                FieldLabel(stringResource(id = R.string.chan_details_chan_avatar_label))
                Avatar(
                    initials = chan.name.firstOrNull()?.toString() ?: "?",
                    avatarUrl = chan.avatarUrl,
                    status = null,
                    modifier = Modifier,
                    size = AvatarSize.LARGE
                )
            }
            FieldLabel(stringResource(id = R.string.chan_details_chan_name_label))
            Text(
                text = chan.name,
            )
            // A null description falls back to the value-not-available string instead of leaving
            // the field blank.
            FieldLabel(stringResource(id = R.string.chan_details_description_label))
            Text(
                text = chan.description ?: stringResource(id = R.string.value_not_available),
            )
            FieldLabel(stringResource(id = R.string.chan_details_type_label))
            // The icon depends only on isPublic: an earth for public chans, and a lock for both
            // private and hidden ones.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(
                        id = if (chan.isPublic) {
                            R.drawable.pl_icon_earth
                        } else {
                            R.drawable.pl_icon_lock
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The label has three outcomes. isPublic is tested first, so a chan flagged both
                // public and hidden reads as public. Only a non-public chan is then split into
                // hidden or private by isHidden.
                Text(
                    text = stringResource(
                        if (chan.isPublic) {
                            R.string.chan_type_public
                        } else {
                            if (chan.isHidden) {
                                R.string.chan_type_hidden
                            } else {
                                R.string.chan_type_private
                            }
                        }
                    ),
                )
            }
            // The everyone-can-send text is the default branch and shows whenever orFalse() yields
            // false.
            FieldLabel(stringResource(id = R.string.chan_details_who_can_send_messages))
            Text(
                text = if (chan.onlyModeratorsCanSendMessages.orFalse()) {
                    stringResource(id = R.string.chan_details_only_moderators_can_send_messages)
                } else {
                    stringResource(id = R.string.chan_details_everyone_can_send_messages)
                }
            )
        }
    }
}

/**
 * Archiving turns off every control in this card, because the switch and every button share the
 * !isArchived condition. Every viewer gets leave. Moderators also get enable or disable, and
 * everyone else gets share.
 */
@Composable
fun showChanActionsCard(
    isChanDisabled: Boolean?,
    isCurrentUserModerator: Boolean,
    isArchived: Boolean,
    notificationsEnabled: Boolean?,
    showLeaveChanDialog: () -> Unit,
    openDisableChanDialog: () -> Unit,
    changePublicationState: () -> Unit,
    shareChan: () -> Unit,
    switchNotifications: (Boolean) -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(
                text = stringResource(id = R.string.chan_actions_card_title),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The switch is enabled only when the chan is not archived and notificationsEnabled is
            // known. The content color repeats the same test, so a disabled switch sits under
            // onSurface at 0.38 alpha. For example, isArchived=false with
            // notificationsEnabled=null gives the dimmed color and a disabled switch. If the
            // enabled condition changes, this test must change with it.
            val switchContentColor = if (!isArchived && notificationsEnabled != null) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            }
            CompositionLocalProvider(LocalContentColor provides switchContentColor) {
                // Only an explicit true shows the switch as checked; null and false both show it
                // unchecked. The new Boolean is passed to switchNotifications unchanged.
                Switch(
                    checked = notificationsEnabled == true,
                    onCheckedChange = switchNotifications,
                    enabled = !isArchived && notificationsEnabled != null,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            val leaveText = stringResource(id = R.string.chan_details_action_leave_chan)
            // One flag covers every button below, so an archived chan cannot be left, enabled,
            // disabled or shared from this card.
            val enabled = !isArchived
            showTextButton(
                text = leaveText,
                enabled = enabled,
                onClick = showLeaveChanDialog,
            )
            if (isCurrentUserModerator) {
                // A null isChanDisabled takes the disable branch, the same as false. Enabling
                // calls changePublicationState at once, while disabling first opens the dialog
                // through openDisableChanDialog.
                if (isChanDisabled == true) {
                    showTextButton(
                        text = stringResource(id = R.string.chan_details_actions_enable_chan),
                        enabled = enabled,
                        onClick = changePublicationState,
                    )
                } else {
                    showTextButton(
                        text = stringResource(id = R.string.chan_details_action_disable_chan),
                        enabled = enabled,
                        onClick = openDisableChanDialog,
                    )
                }
            } else {
                // The share button is a plain TextButton, so it does not use the LocalAppColors
                // colors that showTextButton applies to the other actions.
                TextButton(
                    onClick = shareChan,
                    enabled = enabled,
                ) {
                    Text(
                        text = stringResource(id = R.string.chan_details_action_share_chan),
                    )
                }
            }
        }
    }
}

/**
 * The three switches act as a radio group. Each is checked only when notificationScope equals its
 * value, and it is disabled while checked, so the current choice can be replaced by tapping
 * another but not switched off. onCheckedChange ignores the Boolean it gets and always selects its
 * own scope. The card updates only when the caller passes the new scope back in.
 */
@Composable
fun showChanNotificationsCard(
    chan: FullChan,
    currentUsername: String?,
    notificationScope: NotificationScope,
    selectNotificationScope: (NotificationScope) -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(
                text = stringResource(id = R.string.chan_notifications_card_title),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    id = R.string.chan_details_notification_chan_name_description,
                    chan.name
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The selected switch is always disabled, so its disabled-checked track is what users
            // see for the current choice. Compositing primary at 0.38 alpha over surface gives an
            // opaque tint instead of a translucent track.
            val switchColors = SwitchDefaults.colors(
                disabledCheckedTrackColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.38f)
                    .compositeOver(MaterialTheme.colorScheme.surface),
            )
            Row {
                Switch(
                    checked = notificationScope == NotificationScope.ALL,
                    onCheckedChange = { selectNotificationScope(NotificationScope.ALL) },
                    enabled = notificationScope != NotificationScope.ALL,
                    colors = switchColors,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.chan_details_notifications_all_label),
                )
            }
            Row {
                Switch(
                    checked = notificationScope == NotificationScope.MENTION,
                    onCheckedChange = { selectNotificationScope(NotificationScope.MENTION) },
                    enabled = notificationScope != NotificationScope.MENTION,
                    colors = switchColors,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // A null currentUsername is replaced by an empty string, so null is never passed
                // into the format arguments.
                Text(
                    text = stringResource(
                        id = R.string.chan_details_notifications_mention_label,
                        currentUsername ?: "",
                    ),
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = notificationScope == NotificationScope.NONE,
                    onCheckedChange = { selectNotificationScope(NotificationScope.NONE) },
                    enabled = notificationScope != NotificationScope.NONE,
                    colors = switchColors,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.chan_details_notifications_none_label),
                )
            }
        }
    }
}

/**
 * The search field holds the text, but filtering happens outside: each edit and the clear action
 * send the query through callbacks.onQueryChange, and the filtered lists come back in state.
 * Invitations are listed before members in one LazyColumn, which the search field hosts as its
 * content. The modifier passed in, carrying the weight, is applied to the search field.
 */
@Composable
fun showMembersList(
    state: ChanMembersUiState,
    request: ChanMembersSearchRequest,
    callbacks: InvitationListCallbacks,
    modifier: Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val listState = rememberLazyListState()
    // TextFieldValue.Saver keeps the query text and its selection across configuration changes and
    // process recreation while this page stays composed.
    val searchText = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue())
    }
    // defaultFilters receives whether request.sort is ChanMembersSortType.DEFAULT. The sort button
    // keeps no choice here and only calls onSortButtonClicked. Any keyboard action just hides the
    // keyboard, since the query has already been sent on each change.
    PlSearchField(
        state = searchText,
        placeholder = stringResource(id = R.string.chat_details_search_placeholder),
        modifier = modifier,
        onValueChange = { callbacks.onQueryChange(it.text) },
        keyboardActions = KeyboardActions(onAny = { keyboardController?.hide() }),
        autoFocus = false,
        defaultFilters = request.sort == ChanMembersSortType.DEFAULT,
        onClear = { callbacks.onQueryChange("") },
        trailingIcon = {
            IconButton(onClick = { callbacks.onSortButtonClicked() }) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null,
                )
            }
        },
        content = {
            LazyColumn(state = listState) {
                // Rows are given no key, so the list tracks them by position. When the invitations
                // list changes length, every member row below moves to a new index.
                items(state.invitations) { pendingMember ->
                    showMemberActions(
                        member = pendingMember,
                        removeMember = callbacks.onDeclineInvitation,
                        blockMember = callbacks.onAcceptInvitation,
                    )
                }
                items(state.members) { member ->
                    showMemberItem(
                        member = member,
                        action = callbacks.onItemClick,
                    )
                }
            }
        },
    )
    // Keyed on membersLoading, so this runs once on first composition and again each time the flag
    // flips, both when a load starts and when it ends. Each run scrolls back to the first row.
    LaunchedEffect(state.membersLoading) {
        listState.scrollToItem(0)
    }
}

/**
 * The member is passed back through action, so the caller decides what a tap does. The chips list
 * holds one or two entries: listOfNotNull drops the admin chip when isAdmin is false, while the
 * froms chip is always present. For example, froms ["a", "b"] becomes the single argument "a, b".
 */
@Composable
fun showMemberItem(
    member: ChanMembersUiState.Member,
    action: (ChanMembersUiState.Member) -> Unit,
) {
    // The padding comes after clickable, so the whole padded row responds to taps. The background
    // comes before clickable, so the row is painted surface-colored underneath the ripple.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .clickable { action(member) }
            .padding(16.dp)
    ) {
        Column {
            // The badge shows only when isCertified is true and is drawn in the primary color
            // around the name text.
            PlBadgedBox(
                showBadge = member.isCertified,
                badgeColor = MaterialTheme.colorScheme.primary,
            ) {
                Text(
                    text = member.name,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            PlChips(
                chips = listOfNotNull(
                    if (member.isAdmin) {
                        PlChipModel(TextRes(R.string.admin), appearance = PlChipAppearance.SelectedAppearanceFactory)
                    } else {
                        null
                    },
                    PlChipModel(
                        TextRes(
                            R.string.chan_member_froms,
                            persistentListOf(member.froms.joinToString(", ")),
                        )
                    ),
                ).toImmutableList(),
            )
        }
    }
}

// A pending row is an invitation: removeMember declines it, blockMember (the check icon) accepts it.
@Composable
fun showMemberActions(
    member: ChanMembersUiState.Invitation,
    removeMember: (ChanMembersUiState.Invitation) -> Unit,
    blockMember: (ChanMembersUiState.Invitation) -> Unit,
) {
    // Unlike member rows, this row has no clickable, so only the two icon buttons respond to taps.
    // The name takes the remaining width through weight, which keeps both buttons at the end.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = member.name,
        )
        Spacer(modifier = Modifier.width(16.dp))
        IconButton(onClick = { removeMember(member) }) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null,
            )
        }
        IconButton(onClick = { blockMember(member) }) {
            Icon(
                imageVector = Icons.Default.Check,
                contentDescription = null,
            )
        }
    }
}

/**
 * The background is primary at 0.05 alpha composited over surface, which gives an opaque light
 * tint. The caller's modifier comes before the background in the chain, so any size or padding it
 * sets applies outside the tinted area.
 */
@Composable
fun showSectionText(text: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .background(
                MaterialTheme.colorScheme.primary.copy(alpha = 0.05f)
                    .compositeOver(MaterialTheme.colorScheme.surface)
            )
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * requireNotNull throws IllegalArgumentException during composition if icon.getPainterComposable()
 * returns null, so the icon must resolve to a painter. The title, and the description when it is
 * non-null, are each limited to one line and end in an ellipsis.
 */
@Composable
fun showActionButton(
    icon: PainterRes,
    title: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    onClick: () -> Unit,
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = requireNotNull(icon.getPainterComposable()),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (description != null) {
                    Text(
                        text = description,
                        style = MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Reads buttonBackground and buttonContent from the current LocalAppColors. Only these enabled
 * colors are set, so a disabled button uses the textButtonColors defaults.
 */
@Composable
fun showTextButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(
            containerColor = LocalAppColors.current.buttonBackground,
            contentColor = LocalAppColors.current.buttonContent,
        ),
    ) {
        Text(
            text = text,
        )
    }
}

/**
 * The email block, label included, appears only when allEmails is not empty. A null
 * professionDescription is shown as empty text, and its label still shows.
 */
@Composable
fun showUserDetailsCard(user: FullUser) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
            Text(
                text = user.label,
                style = MaterialTheme.typography.headlineSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            Avatar(
                initials = user.initials,
                avatarUrl = user.avatarUrl,
                status = user.userAvailability.status,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                size = AvatarSize.LARGE
            )
            Spacer(modifier = Modifier.height(8.dp))
            FieldLabel(stringResource(id = R.string.user_details_nickname_label))
            Text(text = user.nickname)

            val emailAddresses = user.allEmails.takeIf { it.isNotEmpty() }
            if (emailAddresses != null) {
                // The address count picks only the plural form of the label and is not passed as a
                // format argument. For example, one address selects the singular form and three
                // select the plural, following the locale's rules.
                val emailLabel = LocalContext.current.resources.getQuantityString(
                    R.plurals.user_details_email_label, emailAddresses.size
                )
                FieldLabel(emailLabel)
                emailAddresses.forEach { Text(text = it) }
            }
            FieldLabel(stringResource(id = R.string.user_details_profession_label))
            Text(text = user.professionDescription.orEmpty())
        }
    }
}

/**
 * Two switches, ALL and NONE, each enabled only when the scope is the other value: with ALL only
 * the NONE switch can be tapped, and with NONE only the ALL switch can. With any other scope, such
 * as MENTION, both switches are disabled. Unlike the chan card, this card keeps the default switch
 * colors.
 */
@Composable
fun showUserNotificationsCard(
    userName: String,
    notificationScope: NotificationScope,
    selectNotificationScope: (NotificationScope) -> Unit,
) {
    OutlinedCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(
                text = stringResource(id = R.string.user_details_notifications_title),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(
                    id = R.string.user_details_notification_username_description,
                    userName,
                ),
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row {
                Switch(
                    checked = notificationScope == NotificationScope.ALL,
                    onCheckedChange = { selectNotificationScope(NotificationScope.ALL) },
                    enabled = notificationScope == NotificationScope.NONE,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.user_details_notifications_all_label),
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Switch(
                    checked = notificationScope == NotificationScope.NONE,
                    onCheckedChange = { selectNotificationScope(NotificationScope.NONE) },
                    enabled = notificationScope == NotificationScope.ALL,
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = stringResource(id = R.string.user_details_notifications_none_label),
                )
            }
        }
    }
}

/**
 * The loader is driven by user being null, not by isLoading. isLoading only disables the final
 * switch. The inner null check repeats the loader's condition so that user is smart-cast to
 * non-null inside the list.
 */
@Composable
fun showUserNotificationsContent(
    user: FullUser?,
    notificationsEnabled: Boolean?,
    isLoading: Boolean,
    notificationScope: NotificationScope,
    selectNotificationScope: (NotificationScope) -> Unit,
    switchNotifications: (Boolean) -> Unit,
) {
    LoadableContent(
        isLoading = user == null,
    ) {
        if (user != null) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(LocalSpacing.current.screenPadding),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                item { showUserDetailsCard(user) }
                item {
                    showUserNotificationsCard(
                        userName = user.label,
                        notificationScope = notificationScope,
                        selectNotificationScope = selectNotificationScope,
                    )
                }
                item {
                    // A null notificationsEnabled shows as unchecked. The toggled value goes
                    // straight to switchNotifications, with no label or card around the switch.
                    Switch(
                        checked = notificationsEnabled == true,
                        onCheckedChange = switchNotifications,
                        enabled = !isLoading,
                    )
                }
            }
        }
    }
}
