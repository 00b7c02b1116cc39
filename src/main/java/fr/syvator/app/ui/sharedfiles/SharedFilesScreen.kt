/*
 * Builds the shared-files screen body: one of three tab contents above an add button, all driven
 * by the same content state. The files tab sits behind a loading wrapper, the guests tab maps
 * refresh and removal to the view model, and the button's click is left to the caller.
 */
@file:JvmName("SharedFilesScreenTabsKt")

package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui2.PlSnackbar
import app.ui.components.LoadableContent
import theme.LocalSpacing

/**
 * Shared files screen content: the selected tab followed by the bottom action button.
 */
@Composable
fun SharedFilesScreen(
    paddingValues: PaddingValues,
    tab: SharedFilesTab,
    viewModel: SharedFilesDetailsViewModel,
    onButtonClick: () -> Unit,
    uiState: State<SharedFilesContentState>,
    getContentLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onShowSnackbar: (PlSnackbar.Data) -> Unit,
) {
    Column(modifier = Modifier.padding(paddingValues)) {
        when (tab) {
            // Nothing is shown above the button for this tab.
            SharedFilesTab.Invite -> Unit

            // Giving the tab content weight 1 lets it fill the space left over, which keeps the
            // button pinned at the bottom of the column.
            SharedFilesTab.Files -> LoadableContent(
                modifier = Modifier.weight(1f),
                isLoading = uiState.value.isLoading,
            ) {
                SharedFilesLoadable(
                    getContentLauncher = getContentLauncher,
                    viewModel = viewModel,
                    onShowSnackbar = onShowSnackbar,
                    uiState = uiState,
                )
            }

            // Guests are removed by their index in the guests list, not by the guest object.
            SharedFilesTab.Guests -> SharedGuestsList(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                guests = uiState.value.guests,
                canEdit = uiState.value.canEdit,
                isEditEnabled = uiState.value.isEditEnabled,
                onInviteClick = {},
                onRefresh = { viewModel.refreshGuests() },
                onRemoveGuest = { index: Int -> viewModel.removeGuest(index) },
            )
        }
        // The button is enabled only when nothing is loading and no upload is in progress; for
        // example, one pending entry in filesProgress keeps it disabled even after loading ends.
        Button(
            onClick = onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.medium, vertical = LocalSpacing.current.small),
            enabled = !uiState.value.isLoading && uiState.value.filesProgress.isEmpty(),
        ) {
            // The icon has no content description, so the button carries no spoken label.
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }
}
