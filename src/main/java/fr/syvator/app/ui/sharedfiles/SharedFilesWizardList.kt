package fr.syvator.app.ui.sharedfiles

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.fragment.app.FragmentActivity
import app.ui2.AttachmentOpener

/**
 * The creation wizard's list for its step (SharedFilesScreenKt2's SharedFilesScreen). The files
 * step: the share's files and uploads (SharedFilesList): [onRetry] adds files, [onFileClick] takes an upload's id to
 * drop it, a file removed or an upload sent again through the view model, a tapped file opened in [activity]. The
 * guests step: the share's guests as SharedFilesLazyListBuilder draws them (a copied code told, a
 * guest removed). The form step draws nothing here.
 */
@Composable
internal fun SharedFilesLazyListBuilder(
    tab: SharedFilesCreationFormViewModel.Step,
    viewModel: SharedFilesDetailsViewModel,
    onRetry: () -> Unit,
    state: SharedFilesState2,
    activity: FragmentActivity,
    onFileClick: (String) -> Unit,
) {
    when (tab) {
        SharedFilesCreationFormViewModel.Step.FORM -> Unit

        SharedFilesCreationFormViewModel.Step.FILES -> SharedFilesList(
            modifier = Modifier.fillMaxSize(),
            files = state.files,
            filesProgress = state.filesProgress,
            multiSelect = state.running,
            expanded = state.removableFilesGuests,
            onPlusClick = onRetry,
            onFileClick = { file ->
                (activity as? AppCompatActivity)?.let {
                    AttachmentOpener(it).openDocument(AttachmentOpener.Document.Attachment(file))
                }
            },
            onFileUploadClick = { upload -> viewModel.dispatch(ShareAction.UploadExternalAttachment(upload.uri)) },
            onFileDeleteClick = { index -> viewModel.dispatch(ShareAction.RemoveFile(index)) },
            onFileUploadDeleteClick = onFileClick,
        )

        SharedFilesCreationFormViewModel.Step.GUESTS -> {
            val clipboardManager = LocalClipboardManager.current
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                app.ui.sharedfiles.SharedFilesLazyListBuilder(
                    onRefresh = { viewModel.dispatch(ShareAction.CodeCopied) },
                    onItemClick = { index -> viewModel.dispatch(ShareAction.RemoveInvitation(index)) },
                    data = state.invitations,
                    clipboardManager = clipboardManager,
                    isLoading = state.running,
                    showActions = state.removableFilesGuests,
                ).invoke(this)
            }
        }
    }
}
