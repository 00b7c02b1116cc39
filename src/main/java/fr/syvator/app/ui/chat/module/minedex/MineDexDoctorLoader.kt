/*
 * Loads the patient's first doctor as a light user into a Compose state. The state is cleared
 * first, then each value the user-data flow emits is written into it.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.MineDexPatient
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.FlowCollector

internal class MineDexDoctorLoader(
    private val patient: MineDexPatient?,
    private val stateOwner: MineDexPatientViewModel,
) {
    suspend fun load(stateHolder: MutableState<IAggregatedLightUser?>) {
        // The state is cleared before the lookup, so with no patient or no doctor it stays null.
        stateHolder.value = null
        val doctorSlug = patient?.doctor?.firstOrNull() ?: return
        val teamKey = TeamStoreKey(stateOwner.patientKey.team, doctorSlug)
        // The key pairs the team from the view model's patient key with the doctor slug; collect
        // suspends for as long as the flow keeps running.
        stateOwner.userRepository6.userDataSource.getFullLightUserFlow(teamKey)
            .collect(DoctorUserCollector(stateHolder))
    }

    private class DoctorUserCollector(
        private val stateHolder: MutableState<IAggregatedLightUser?>,
    ) : FlowCollector<AggregatedLightUser> {
        override suspend fun emit(value: AggregatedLightUser) {
            stateHolder.value = value
        }
    }
}
