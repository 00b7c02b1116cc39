package fr.syvator.app.ui.sharedfiles

import app.ui.form2.LightUserField
import kotlinx.coroutines.coroutineScope

/**
 * Reads the form's assignee (ViewModelRefreshAction, run as the view model is made): the "assignation-user" field follows
 * the team's state from the user repository, as SetCurrentAssignationCoroutine does when no user is picked.
 */
internal suspend fun refresh(viewModel: SharedFilesCreationFormViewModel) = coroutineScope {
    val field = viewModel.form.getFieldByTag("assignation-user") as? LightUserField
    SetCurrentAssignationCoroutine(null, viewModel, field).invoke(this)
}
