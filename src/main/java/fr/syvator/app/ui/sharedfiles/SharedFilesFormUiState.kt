package fr.syvator.app.ui.sharedfiles

import io.github.brarotro.kotoseform.Form

/** The creation wizard's screen state (SharedFilesScreenContent): the step shown and the creation form. */
internal data class SharedFilesFormUiState(
    val step: SharedFilesCreationFormViewModel.Step,
    val form: Form,
)
