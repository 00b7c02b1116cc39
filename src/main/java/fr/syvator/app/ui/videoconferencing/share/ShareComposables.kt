/*
 * ShareSearchBar lays out the query field over AnimatedSearchContent, which lists the moderator
 * toggle first and then the results for the share type. Each row is a switch, and switching one on
 * calls onSelected with a ShareTarget carrying that row's slug and the moderator choice at that
 * moment. The query lives in the UiState that is passed in, so typing writes straight into it.
 */
package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.forms.ChanItemComposable
import app.forms.UiState
import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType

/**
 * The conference share search (ShareScreenContent draws it): the query field, the moderator
 * toggle, then the users (PandalabUser) or the chans (PandalabGroup) found, each a toggle row;
 * switching one on hands it back as the share target, with the moderator choice.
 */
object ShareComposables {

    @JvmStatic
    @Composable
    fun ShareSearchBar(
        shareType: VideoConferencingShareType,
        uiState: UiState,
        paddingValues: PaddingValues,
        onSelected: (ShareTarget) -> Unit,
    ) {
        // rememberSaveable keeps the moderator choice across configuration changes. It is read
        // only when a row is switched on, so flipping it later leaves targets already sent
        // unchanged.
        var moderator by rememberSaveable { mutableStateOf(false) }
        Column(Modifier.padding(paddingValues).fillMaxSize()) {
            OutlinedTextField(
                value = uiState.query.value,
                onValueChange = { uiState.query.value = it },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                placeholder = { Text(stringResource(R.string.video_conferencing_share_search_pandalab_user_placeholder)) },
                singleLine = true,
            )
            // Both lambdas add to the same LazyColumn. The header's single item comes first, so
            // result items start at index 1.
            AnimatedSearchContent(
                uiState.loading,
                {
                    item {
                        ToggleRow(
                            moderator,
                            stringResource(R.string.video_conferencing_share_external_form_moderator_label),
                            Modifier.fillMaxWidth(),
                            { moderator = it },
                        )
                    }
                },
                {
                    when (shareType) {
                        // Only switching a user on sends a target. Switching it off sends nothing,
                        // so a target already handed back is not withdrawn here.
                        VideoConferencingShareType.PandalabUser -> items(uiState.users) { user ->
                            UserItem(user) { picked, checked ->
                                if (checked) onSelected(ShareTarget.UserShare(picked.item.slug, moderator))
                            }
                        }
                        // Chan rows come from ChanItemComposable over the whole chans list,
                        // indexed by position. Its result is cast to the item content type that
                        // items(count, itemContent) takes.
                        VideoConferencingShareType.PandalabGroup -> items(
                            uiState.chans.size,
                            itemContent = ChanItemComposable(
                                { chan -> onSelected(ShareTarget.ChanShare(chan.slug, moderator)) },
                                uiState.chans,
                            ) as @Composable LazyItemScope.(Int) -> Unit,
                        )
                        // The view model searches only users and chans.
                        else -> Unit
                    }
                },
            )
        }
    }

    /** The progress bar while the search loads, above the list: its header items, then its results. */
    @JvmStatic
    @Composable
    fun AnimatedSearchContent(
        loading: Boolean,
        header: LazyListScope.() -> Unit,
        results: LazyListScope.() -> Unit,
    ) {
        // The bar is a sibling of the LazyColumn rather than an item in it, so showing it never
        // shifts the list's indices. AnimatedVisibility animates it in and out as loading flips.
        AnimatedVisibility(loading) { LinearProgressIndicator(Modifier.fillMaxWidth()) }
        LazyColumn {
            header()
            results()
        }
    }

    @JvmStatic
    @Composable
    fun ChanItem(chan: Chan, onClick: (Chan, Boolean) -> Unit) {
        // The flag is keyed by the chan's slug, so a slot that now shows another chan starts
        // unchecked. It is not kept across configuration changes.
        var checked by remember(chan.slug) { mutableStateOf(false) }
        ToggleRow(checked, chan.name, Modifier.fillMaxWidth()) {
            checked = it
            onClick(chan, it)
        }
    }

    @JvmStatic
    @Composable
    fun UserItem(user: AggregatedUserSearchItem, onClick: (AggregatedUserSearchItem, Boolean) -> Unit) {
        // Keyed by the user's slug, as in ChanItem, so a different user in the same slot starts
        // unchecked.
        var checked by remember(user.item.slug) { mutableStateOf(false) }
        ToggleRow(checked, user.displayName, Modifier.fillMaxWidth()) {
            checked = it
            onClick(user, it)
        }
    }

    /** A label and a switch; the whole row toggles. */
    @JvmStatic
    @Composable
    fun ToggleRow(selected: Boolean, label: String, modifier: Modifier, onClick: (Boolean) -> Unit) {
        // toggleable makes the whole row one switch-role control that reports the flipped value.
        // The Switch below passes null for onCheckedChange, so it only shows the state and takes
        // no clicks of its own.
        Row(
            modifier.toggleable(value = selected, role = Role.Switch, onValueChange = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.weight(1f))
            Switch(checked = selected, onCheckedChange = null)
        }
    }
}
