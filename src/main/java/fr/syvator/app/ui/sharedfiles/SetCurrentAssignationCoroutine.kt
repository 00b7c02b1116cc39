/*
 * Prepares the assignee field of the creation form. Given a user, it asks the user repository to
 * load that user. Otherwise it follows the team state, mapping each full user to its light form
 * and writing it into the field.
 */
package fr.syvator.app.ui.sharedfiles

import app.ui.form2.LightUserField
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class SetCurrentAssignationCoroutine(private val user: IAggregatedLightUser?, private val viewModel: SharedFilesCreationFormViewModel, private val field: LightUserField?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (user != null) {
            val key = TeamStoreKey(viewModel.teamSlug, user.slug)
            // Only triggers loading, and this branch never writes the field.
            viewModel.userRepository.loadUsers(key.teamId, listOf(key.slug))
        } else {
            // This suspends until the flow ends or the scope is cancelled, and each newer emission
            // cancels a field update still running.
            viewModel.userRepository
                .observeTeamState(viewModel.teamSlug)
                .mapLatest(FullUserToLightUserMapper())
                .collectLatest(AssignmentFieldUpdater(field))
        }
    }
}
