/*
 * Fills a Compose state with a doctor's user record and keeps it in step with the user observed
 * for the view model's team.
 */
package app.minedex

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import kotlinx.coroutines.flow.collectLatest

private class MineDexAddPatientDoctorLoader(private val doctorState : MutableState<IAggregatedLightUser?>,
                                             private val doctorId : String?,
                                             private val viewModel : MineDexAddPatientViewModel) {
        suspend operator fun invoke() {
            // Clearing first keeps a previous doctor from showing while the new one loads, and a
            // null id leaves the state null.
            doctorState.value = null
            doctorId?.let {
                // collectLatest suspends while the flow emits, so invoke does not return until the
                // flow ends or the coroutine is cancelled.
                viewModel.userRepository5.userDataSource.observeUser(TeamStoreKey(viewModel.teamKey.team, doctorId)).collectLatest { user -> doctorState.value = user }
            }
        }
    }
