package fr.syvator.app.ui.sharedfiles

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui2.AttachmentOpener
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.FileProgress
import util.findActivity

/**
 * The files tab's list of the shared files screen (SharedFilesLoadable), as SharedFilesList draws it:
 * the add button while the user may edit the share ([onAddFileClick]), the uploads under way (a dropped one to
 * [onCancelUpload]; a tapped one tells where it stands, its percent, through [onUploadError])
 * and the share's files (a tapped one opened in the activity, a failed open to [onOpenError], a removed one to
 * [onDeleteFile]).
 */
@Composable
fun SharedFilesList(
    modifier: Modifier,
    files: List<BaseAttachment>,
    filesProgress: List<FileProgress>,
    canEdit: Boolean,
    isEditEnabled: Boolean,
    onAddFileClick: () -> Unit,
    onUploadError: (String) -> Unit,
    onOpenError: (String) -> Unit,
    onCancelUpload: (FileProgress) -> Unit,
    onDeleteFile: (BaseAttachment) -> Unit,
) {
    val context = LocalContext.current
    Scaffold(
        modifier = modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0),
        floatingActionButton = {
            if (canEdit) {
                FloatingActionButton(onClick = onAddFileClick) {
                    Icon(Icons.Default.Add, contentDescription = null)
                }
            }
        },
    ) { padding ->
        SharedFilesListContent(
            padding = padding,
            context = context,
            files = files,
            filesProgress = filesProgress,
            canEdit = canEdit,
            isEditEnabled = isEditEnabled,
            onCancelUpload = onCancelUpload,
            onUploadClick = { upload -> onUploadError(upload.label) },
            onOpenError = onOpenError,
            onDeleteFile = { index -> onDeleteFile(files[index]) },
            onFileClick = { file ->
                (context.findActivity() as? AppCompatActivity)?.let {
                    AttachmentOpener(it).openDocument(AttachmentOpener.Document.Attachment(file))
                }
            },
        )
    }
}
