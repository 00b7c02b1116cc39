/*
 * Validates the shared-file creation form and builds a creation request from its title, expiration
 * date and selected user. The request is sent through the API repository on a dispatcher.
 * Attachments already found in the file cache go into the request. On success, every other URI is
 * emitted in a detail effect with the new share's store key. An error outcome that carries a
 * message posts an error snackbar. MultiStepAction(1, viewModel) is invoked on each return path,
 * including the early ones.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui.callbacks.MultiStepAction
import app.update.toInstant
import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesAttachment
import fr.syvator.app.domain.entities.sharedfiles.SharedFilesCreationRequest
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel.FileSource
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LocalDateField
import kotlinx.coroutines.flow.update
import app.repository.JsonMapper
import app.repository.SharedFilesCreateSuspendLambda
import results.Outcome
import app.storage.FileCacheManager
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent

suspend fun createSharedFileCoroutine(viewModel: SharedFilesCreationFormViewModel) {
    // Wrapped in a lambda returning Unit so that each early exit can be written as `return
    // multiStep.invoke()` inside this Unit function.
    val multiStep = { MultiStepAction(1, viewModel).invoke(); Unit }
    val form = viewModel.form
    // Any validation error stops here, before the fields are read or a request is sent.
    if (form.validate().isNotEmpty()) return multiStep.invoke()

    val title = (form.getFieldByTag("title") as? InputField)?.value ?: return multiStep.invoke()
    val expiration = (form.getFieldByTag("expiration") as? LocalDateField)?.value ?: return multiStep.invoke()
    val team = (form.getFieldByTag("assignation-user") as? LightUserField)?.value ?: return multiStep.invoke()

    // Files already known to the cache are attached directly; the others are uploaded once the share exists
    val uris = viewModel.files.map { uri ->
        if (FileCacheManager.isCacheUri(uri)) {
            viewModel.fileManager.findAttachment(uri)
                ?.let { FileSource.Internal(it) }
                ?: FileSource.External(uri)
        } else {
            FileSource.External(uri)
        }
    }
    // Only Internal sources become request attachments; External URIs are left out here and handed
    // over after the share is created.
    val request = SharedFilesCreationRequest(
        expirationDate = expiration.toInstant(),
        title = title,
        userSelected = team.nickname,
        files = uris.mapNotNull { f ->
            when (f) {
                is FileSource.External -> null
                is FileSource.Internal -> SharedFilesAttachment.fromAttachment(f.attachment)
            }
        }
    )

    val apiRepository = viewModel.apiStoreRepository
    val response = JsonMapper.runInDispatcher(
        apiRepository,
        SharedFilesCreateSuspendLambda(apiRepository, viewModel.teamSlug, request)
    )
    when (response) {
        is Outcome.OutcomeError -> {
            // An error without a message produces no snackbar, but the function still reaches the
            // final step invocation.
            response.errorMessage?.let { m ->
                viewModel.snackbarEvent.update {
                    PlSnackbarEvent(
                        message = m,
                        style = FormValidity.Error
                    )
                }
            }
        }

        is Outcome.OutcomeSuccess -> {
            // The store key pairs the team slug with the slug returned for the new share.
            viewModel.events.emit(
                DetailsEffect.SetDetailInformation(
                    TeamStoreKey(viewModel.teamSlug, response.data.slug),
                    uris.mapNotNull {
                        when (it) {
                            is FileSource.External -> it.uri
                            is FileSource.Internal -> null
                        }
                    }
                )
            )
        }
    }

    // Reached after both success and error outcomes.
    multiStep.invoke()
}
