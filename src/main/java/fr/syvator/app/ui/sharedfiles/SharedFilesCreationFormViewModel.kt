package fr.syvator.app.ui.sharedfiles

import android.net.Uri
import androidx.compose.material3.SnackbarResult
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose2.ActionInvoker
import app.repository.ApiStoreRepository
import app.repository.UserRepository
import app.storage.FileCacheManager
import app.ui.form2.LightUserField
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.BaseAttachment
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.form
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The shared-files creation wizard: a form (title, expiration, assignee) for the team and files
 * that the navigation arguments give; "next" creates the share and hands it to the details screen.
 */
class SharedFilesCreationFormViewModel(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val apiStoreRepository: ApiStoreRepository,
    /** The file cache: a picked file that is a cached attachment is shared as that attachment. */
    internal val fileManager: FileCacheManager,
) : ViewModel() {

    /** The wizard's steps; the screens pick their content by ordinal (0 is the form). */
    enum class Step { FORM, FILES, GUESTS }

    /** Where a file to share comes from: an attachment already on the CDN, or a local URI to upload. */
    sealed class FileSource {
        data class External(val uri: Uri) : FileSource()
        data class Internal(val attachment: BaseAttachment) : FileSource()
    }

    private val args = SharedFilesCreationFormFragmentArgs.fromSavedStateHandle(savedStateHandle)

    val teamSlug: String get() = args.team

    /** The files the share starts with, in the order given. */
    val files: List<Uri> = args.creationFiles.toList()

    val form: Form = form { ActionInvoker(7, this@SharedFilesCreationFormViewModel).invoke(this) }

    internal val stateFlow = MutableStateFlow(SharedFilesState(form = form))

    /** One-shot effects for the fragment (open the assignee sheet, hand over the created share, close). */
    val events = MutableSharedFlow<DetailsEffect>(extraBufferCapacity = 1)

    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    init {
        // The hidden assignee follows the signed-in member from the form's creation on: "next" sends it.
        ViewModelRefreshAction(this).invoke()
    }

    fun handleAction(action: WizardAction) {
        when (action) {
            WizardAction.NextStep -> nextStep()
            is WizardAction.SetAssignation -> viewModelScope.launch {
                SetCurrentAssignationCoroutine(action.assignation, this@SharedFilesCreationFormViewModel, form.getFieldByTag("assignation-user") as? LightUserField)
                    .invoke(this)
            }
            // The details' model now holds the share: the wizard shows its files.
            WizardAction.DetailInformationWasSet -> stateFlow.update { it.copy(currentStep = Step.FILES) }
        }
    }

    /** Creates the share from the form; ignored while a creation runs (createSharedFileCoroutine clears loading). */
    fun nextStep() {
        if (stateFlow.value.loading) return
        stateFlow.update { it.copy(loading = true) }
        viewModelScope.launch { createSharedFileCoroutine(this@SharedFilesCreationFormViewModel) }
    }

    fun openUmsBottomSheet() {
        viewModelScope.launch { openUmsBottomSheetCoroutine(this@SharedFilesCreationFormViewModel) }
    }

    /** Rebuilds the form's fields from its groups, redrawing it (ViewModelReloadAction). */
    fun reload() = form.reload()

    /** The host showed [event]: it is cleared so that it shows once. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        snackbarEvent.compareAndSet(event, null)
    }
}
