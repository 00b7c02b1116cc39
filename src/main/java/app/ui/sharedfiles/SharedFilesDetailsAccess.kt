package app.ui.sharedfiles

import app.storage.AppResources
import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel

/** The details view model's resources, under the name AddFileCoroutine reads. */
internal val SharedFilesDetailsViewModel.resourceHelper: AppResources
    get() = appResources

/** Drops the upload row under [key] and sends [commandResult], if any, as a snackbar. */
internal fun SharedFilesDetailsViewModel.removeUploadFile(key: String, commandResult: PlSnackbarEvent?) =
    dropUploadFile(key, commandResult)
