/*
 * Builds the PDF viewer screen: a top bar with back, download and share actions, and a body drawn
 * by the activity's PdfContent. The attachment selection state controls whether the two action
 * buttons are enabled. Both selection states and the snackbar event go straight to PdfContent,
 * along with the Scaffold's inner padding so the body stays clear of the bar.
 */
package fr.syvator.app.ui.media.pdf

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.media.documents.DocumentViewModel

/**
 * The states arrive as State and are read with .value inside the lambdas, so the bar
 * buttons and content recompose whenever the holder replaces them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PdfRoot(
    activity: PdfViewerActivity,
    state: State<DocumentViewModel.SelectionState?>,
    documentState: State<DocumentViewModel.SelectionState?>,
    ncbiState: State<PlSnackbarEvent?>,
) {
    // The navigation icon calls the activity's finish, so going back from the bar closes the
    // viewer itself rather than navigating inside it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    TitleContent(activity = activity)
                },
                navigationIcon = {
                    IconButton(
                        onClick = activity::finish,
                        content = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) },
                    )
                },
                actions = {
                    if (activity.canDownload) {
                        // Shown only when the activity allows downloads, and enabled unless the
                        // attachment selection reports loading: a null state or isLoading false
                        // leaves it clickable, while isLoading true disables it.
                        IconButton(
                            onClick = activity::requestDownload,
                            enabled = state.value?.isLoading != true,
                            content = { Icon(imageVector = Icons.Default.Download, contentDescription = null) },
                        )
                    }
                    if (activity.canShare) {
                        // Uses the same attachment-selection check as download, so both actions
                        // lock and unlock together while loading.
                        IconButton(
                            onClick = activity::shareAttachment,
                            enabled = state.value?.isLoading != true,
                            content = { Icon(imageVector = Icons.Default.Share, contentDescription = null) },
                        )
                    }
                },
            )
        },
        content = { contentPadding ->
            activity.PdfContent(
                padding = contentPadding,
                attachmentSelection = state.value,
                previewSelection = documentState.value,
                snackbarEvent = ncbiState.value,
            )
        },
    )
}
