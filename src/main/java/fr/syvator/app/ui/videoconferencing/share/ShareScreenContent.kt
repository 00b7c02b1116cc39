package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType

/**
 * The search screen of a conference share: the query field, then the users (PandalabUser) or the
 * chans (PandalabGroup) found; tapping one hands it back as the share target. Other types list
 * nothing (the view model searches only these two).
 */
@Composable
internal fun ShareScreenContent(
    type: VideoConferencingShareType,
    fragment: VideoConferencingShareFragment,
    snackbarEvent: PlSnackbarEvent?,
    uiState: VideoConferencingShareSearchViewModel.UiState,
) {
    val snackbarHostState = remember { SnackbarHostState() }
    // Each new error is shown once; its outcome goes to the view model, where "retry" reloads the
    // page of the active search.
    LaunchedEffect(snackbarEvent) {
        if (snackbarEvent != null) {
            val result = snackbarHostState.showSnackbar(snackbarEvent)
            RetrySnackbarHandler(fragment.viewModel)(snackbarEvent, result)
        }
    }
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            OutlinedTextField(
                value = uiState.query.value,
                onValueChange = { uiState.query.value = it },
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                singleLine = true,
            )
            if (uiState.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn {
                when (type) {
                    VideoConferencingShareType.PandalabUser -> items(uiState.users) { user ->
                        ListItem(
                            headlineContent = { Text(user.displayName) },
                            modifier = Modifier.clickable {
                                fragment.dismissWithResult(ShareTarget.UserShare(user.item.slug, false))
                            },
                        )
                    }
                    VideoConferencingShareType.PandalabGroup -> items(uiState.chans) { chan ->
                        ListItem(
                            headlineContent = { Text(chan.name) },
                            modifier = Modifier.clickable {
                                fragment.dismissWithResult(ShareTarget.ChanShare(chan.slug, false))
                            },
                        )
                    }
                    else -> Unit
                }
            }
        }
    }
}
