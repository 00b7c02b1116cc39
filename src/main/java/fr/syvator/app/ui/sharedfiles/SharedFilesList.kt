/*
 * Lays out the shared-files list as a fixed title above one scrolling list, where in-progress
 * uploads come first and finished attachments follow. Each row only forwards user actions to the
 * callbacks it is given, so every state change happens in the caller.
 */
package fr.syvator.app.ui.sharedfiles

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment
import theme.LocalSpacing

/**
 * Content of the shared files list: a header followed by the upload progress and the files.
 */
@Composable
fun SharedFilesListContent(
    padding: PaddingValues,
    context: Context,
    files: List<BaseAttachment>,
    filesProgress: List<SharedFilesDetailsViewModel.FileProgress>,
    canEdit: Boolean,
    isEditEnabled: Boolean,
    onCancelUpload: (SharedFilesDetailsViewModel.FileProgress) -> Unit,
    onUploadClick: (SharedFilesDetailsViewModel.FileProgress) -> Unit,
    onOpenError: (String) -> Unit,
    onDeleteFile: (Int) -> Unit,
    onFileClick: (BaseAttachment) -> Unit,
) {
    // The title sits outside the LazyColumn, so it stays in place while only the rows below
    // scroll.
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.shared_files_file_header),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.medium, vertical = LocalSpacing.current.small),
            style = MaterialTheme.typography.titleLarge,
        )
        // The scroll position is remembered across recompositions, so a refreshed list keeps its
        // place.
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = padding,
        ) {
            // All upload rows are enabled or disabled together by isEditEnabled, and a change of a
            // row's value is treated as a request to cancel that upload.
            items(filesProgress) { progress ->
                SharedFilesFormContent(
                    item = progress,
                    enabled = isEditEnabled,
                    onSelect = onUploadClick,
                    onValueChange = { onCancelUpload(progress) },
                )
            }
            // The index passed to onDeleteFile is the position in files only, not counting the
            // upload rows above; with two uploads and three files, deleting the first file sends
            // 0.
            itemsIndexed(files) { index, file ->
                SharedFileItem(
                    context = context,
                    file = file,
                    canDelete = canEdit,
                    enabled = isEditEnabled,
                    onClick = { onFileClick(file) },
                    onDelete = { onDeleteFile(index) },
                    onOpenError = onOpenError,
                )
            }
        }
    }
}
