/*
 * Runs one UI action chosen by an integer opcode, casting the single untyped target to the type
 * that action needs. Most branches cause a side effect and return Unit, but opcode 1 returns a
 * Boolean and opcode 5 returns a progress value. The caller must pair each opcode with a target of
 * the matching type, or the cast throws ClassCastException. Every opcode outside 0–6, including
 * negative ones, falls through to the survey navigation branch.
 */
package app.ui.attachment

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController
import app.ui.chat.ChatDetailsFragment2
import results.FileOpProgress
import app.storage.FileCacheManager
import fr.syvator.app.R
import fr.syvator.app.ui.media.documents.DocumentViewModel
import fr.syvator.app.ui.patient.survey.PatientSurveyFragment
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.ShowSharedFilesHint
import io.github.brarotro.kotoseform.Element
import kotlinx.coroutines.launch

/**
 * Runs one of several actions, chosen by [opcode], on [target].
 */
class ActionDispatcher2(
    private val opcode: Int,
    private val target: Any?,
) : () -> Any? {

    override fun invoke(): Any? {

        return when (opcode) {
            0 -> {
                val self = target as AttachmentPickerFragment
                val vm = self.viewModel

                // These are the same steps as the capturePhoto lambda in AttachmentPickerFragment.
                // The URI must be stored in cameraUri before launching, because the TakePicture
                // result only reports success and the callback reads the URI back from the view
                // model.
                val uri = vm.fileManager.createUri(
                    FileCacheManager.FileType.IMAGE,
                )

                vm.cameraUri = uri
                self.mediaPicker.launch(uri)
                Unit
            }
            1 -> {
                    val el = target as Element<*>
                    // True only if at least one error is neither a warning nor silent. For
                    // example, a list holding one warning and one silent error gives false.
                    el.errors.any { error -> !error.asWarning && !error.isSilent }
            }
            2 -> {
                    val fragment = target as ChatDetailsFragment2
                    // The refresh is requested before the dialog is dismissed, using the
                    // fragment's view model while the fragment is still attached.
                    fragment.viewModel.refresh()
                    fragment.dismiss()
                    Unit
            }
            3 -> {

                    val vm = target as SharedFilesDetailsViewModel
                    // The hint runs in viewModelScope, so it is cancelled when the view model is
                    // cleared, and invoke returns before it finishes.
                    vm.viewModelScope.launch {
                        ShowSharedFilesHint(vm)()
                    }
                    Unit
            }
            4 ->{
                (target as NavHostController).navigate("bug-report")
                Unit
            }
            5 -> {
                    // The target may be null here. A null state gives a progress of 0.
                    val s = target as DocumentViewModel.SelectionState?
                    if (s == null) {
                        FileOpProgress(0)
                    } else {
                        when {
                            // Upload is checked first, so if both flags are set the upload
                            // progress wins.
                            s.isUploading -> s.uploadProgress
                            s.isDownloading -> {
                                s.downloadProgress
                            }

                            else -> {
                                FileOpProgress(0)
                            }
                        }
                    }
            }
            6 -> {
                    val a = target as LockedAction
                    // The action's own k value is passed along with the action, and the call's
                    // result is returned unchanged.
                    LockedActionRunner.k(a, a.k)
            }
            else -> {

                    val setup = target as PatientSurveyFragment
                    val input = setup.args
                    val teamId = setup.args.team
                    val typeCode = input.type
                    val args = Bundle()
                    // The team and type are copied from the fragment's arguments into a fresh
                    // Bundle for the bottom sheet destination.
                    args.putString("team", teamId)
                    args.putString("type", typeCode)
                    setup.findNavController()
                        .navigate(
                            R.id.actionPatientSurveyFragmentToPatientSurveyTypeBottomSheet,
                            args,
                            null,
                        )
                    Unit

            }
        }
    }
}
