/*
 * Keeps the view model's observation actions in step with the team: permission derived from
 * session and user data is paired with the team config, mapped to action types and stored.
 */
package fr.syvator.app.ui.chat

import app.repository.CanUsePatientObservationFunction
import app.team.userFlowForTeam
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Combines patient observation access with the team config and stores the
 * resulting message action types.
 */
internal suspend fun ChatViewModel.loadObservations() {
    val actionsFlow = combine(
        combine(
            patientRepository
                .sessionDataSource
                .observe(storeKey.teamSlug),
            userFlowForTeam(
                storeKey.teamSlug,
                patientRepository.sessionDataSource,
                patientRepository.userDataSource
            ),
            CanUsePatientObservationFunction(3, null)
        ),
        sessionDataSource.observe(storeKey.teamSlug)
    ) { canObserveForTeam, config ->
        ObservationTypesMapper(canObserveForTeam, config)
    }

    // collectLatest cancels a store still running when a newer set arrives, so the most recent set
    // is the one kept.
    actionsFlow.collectLatest { actionTypes ->
        updateObservationSet(actionTypes)
    }
}
