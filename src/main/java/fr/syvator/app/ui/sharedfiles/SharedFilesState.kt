/*
 * Creation state whose defaults start at step FORM, with no form and loading off.
 */
package fr.syvator.app.ui.sharedfiles

import io.github.brarotro.kotoseform.Form

internal data class SharedFilesState(
    val currentStep: SharedFilesCreationFormViewModel.Step = SharedFilesCreationFormViewModel.Step.FORM,
    val form: Form? = null,
    val loading: Boolean = false
)
