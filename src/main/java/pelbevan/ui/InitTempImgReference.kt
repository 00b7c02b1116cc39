package pelbevan.ui

import android.net.Uri
import app.storage.FileCacheManager
import kotlinx.coroutines.flow.update

/**
 * Creates a temporary image URI and stores it in the UI state.
 */
internal class InitTempImgReference(
    private val viewModel: PelbeVanSummaryViewModel,
) : () -> Uri {
    override fun invoke(): Uri {
        val uri = viewModel
            .fileManager.tempUri(FileCacheManager.FileType.IMAGE)
        // The URI is stored in the state before it is returned, so the state already holds what
        // the caller receives.
        viewModel.uiState.update { it.copy(actionUploadTmpUri = uri) }
        return uri
    }
}
