/*
 * Holds Compose building blocks for the shared-files screens: a two-button alert dialog, and
 * Scaffold wrappers that add a floating add button to the file list and the guest list. There is
 * also a lazy history list, a provider that exposes a Form to SharedFilesFormFields through
 * LocalForm, and a Scaffold with a bottom bar. Callbacks pass straight through to the inner
 * content composables. The JvmName annotation fixes the Java class name that holds these top-level
 * functions.
 */
@file:JvmName("SharedFilesScreenKt")

package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Scaffold as AppScaffold
import fr.syvator.app.R
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.UploadSource
import io.github.brarotro.kotoseform.Form
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesHistory
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest
import app.ui.sharedfiles.ContentPaddingLambda
import app.ui.sharedfiles.SharedFilesHistoryListItems
import io.github.brarotro.kotoseform.compose.LocalForm
import app.ui.sharedfiles.DetailTabItem

@Composable
internal fun SharedFilesScaffold(
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    // The OK button calls onBack, while Cancel and any dismissal outside the dialog both call
    // onSubmit. The dialog shows for as long as this composable stays in the composition.
    AlertDialog(
        // Uses the current onSubmit, like the Cancel button
        onDismissRequest = onSubmit,
        confirmButton = {
            TextButton(onClick = onBack) {
                Text(stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = onSubmit) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        title = {
            Text(stringResource(R.string.shared_files_dialog_title))
        },
        text = {
            Text(stringResource(R.string.shared_files_dialog_message))
        },
    )
}

/**
 * Wraps SharedFilesListContent in a Scaffold with zero window insets. multiSelect both shows the
 * add button and becomes canEdit, and expanded becomes isEditEnabled. Upload-cancel clicks are
 * reduced to the FileProgress uuid before they reach onFileUploadDeleteClick, and opening an error
 * does nothing.
 */
@Composable
fun SharedFilesList(
    modifier: Modifier,
    files: List<BaseAttachment>,
    filesProgress: List<FileProgress>,
    multiSelect: Boolean,
    expanded: Boolean,
    onPlusClick: () -> Unit,
    onFileClick: (BaseAttachment) -> Unit,
    onFileUploadClick: (FileProgress) -> Unit,
    onFileDeleteClick: (Int) -> Unit,
    onFileUploadDeleteClick: (String) -> Unit,
) {
    val context = LocalContext.current
    AppScaffold(
        modifier = modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0),
        floatingActionButton = {
            if (multiSelect) {
                FloatingActionButton(onClick = onPlusClick) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
        content = {
            SharedFilesListContent(
                context = context,
                onCancelUpload = { onFileUploadDeleteClick(it.uuid) },
                onUploadClick = onFileUploadClick,
                onOpenError = {},
                onFileClick = onFileClick,
                onDeleteFile = onFileDeleteClick,
                files = files,
                filesProgress = filesProgress,
                canEdit = multiSelect,
                isEditEnabled = expanded,
                padding = it,
            )
        },
    )
}

/**
 * One history row (SharedFilesHistoryListItems) per entry. The list state is remembered, so scroll position survives
 * recomposition.
 */
@Composable
internal fun FileItemsSection(
    modifier: Modifier,
    files: List<SharedFilesHistory>
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
    ) {
        // Only a count and an index are given per row. SharedFilesHistoryListItems is called with
        // the whole list, then invoked with the item scope and the index. An empty list composes
        // no rows.
        items(files.size) { index ->
            SharedFilesHistoryListItems(files)(this, index)
        }
    }
}

/**
 * Makes form readable through LocalForm for SharedFilesFormFields and anything it composes;
 * outside this provider, LocalForm keeps whatever an enclosing provider or its default supplies.
 */
@Composable
internal fun FormLocalProvider(
    form: Form,
) {
    CompositionLocalProvider(LocalForm provides form) {
        SharedFilesFormFields()
    }
}

/**
 * Guest list whose add button appears only when enabled. Copying and deleting are left to
 * SharedFilesInvitationContent through the callbacks.
 */
@Composable
fun GuestsList(
    modifier: Modifier,
    guests: List<SharedFilesTaggedGuest>,
    enabled: Boolean,
    readOnly: Boolean,
    onCodeCopied: () -> Unit,
    onPlusClick: () -> Unit,
    onGuestDeleteClick: (Int) -> Unit
) {
    // The clipboard manager is read here and handed to SharedFilesInvitationContent as
    // platformService, and onCodeCopied is passed as its onSubmit.
    val clipboardManager = LocalClipboardManager.current
    // enabled both shows the add button and is passed down to the content, while readOnly only
    // reaches the content.
    AppScaffold(
        modifier = modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0),
        floatingActionButton = {
            if (enabled) {
                FloatingActionButton(onClick = onPlusClick) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
        content = {
            SharedFilesInvitationContent(
                padding = it,
                onSubmit = onCodeCopied,
                onRemove = onGuestDeleteClick,
                guests = guests,
                platformService = clipboardManager,
                enabled = enabled,
                readOnly = readOnly,
            )
        },
    )
}

/**
 * A Scaffold whose bottom bar gets the current tab, the context, the size totals and the tab list.
 * Its body is ContentPaddingLambda built from the same tab and fed the Scaffold's inner padding.
 */
@Composable
internal fun FileProgressDialog(
    state: DetailTabItem,
    files: List<DetailTabItem>,
    onFileClick: (DetailTabItem) -> Unit,
    snackbarHost: @Composable () -> Unit,
    totalSize: Long,
    totalMaxSize: Long,
) {
    val context = LocalContext.current
    Scaffold(
        bottomBar = {
            SharedFilesBottomBar(state, context, totalSize, totalMaxSize, files, onFileClick)
        },
        snackbarHost = snackbarHost,
        content = {
            ContentPaddingLambda(state)(it)
        },
    )
}
