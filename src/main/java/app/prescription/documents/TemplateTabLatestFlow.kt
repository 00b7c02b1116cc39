package app.prescription.documents

import app.prescription.RxDoctorListFlow as RxDoctorTemplatesFlow
import app.prescription.RxDoctorFlatMapLatest as RxDoctorTemplatesLoader
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.prescription.selectdocuments.TemplateTabViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Emits every value of the chosen templates flow into the collector, suspending until that flow
 * completes or the caller is cancelled.
 */
class TemplateTabLatestFlow(val viewModel: TemplateTabViewModel) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<Any?>,
        rxDoctorId: String?,
    ) {
        val team = viewModel.team
        // No doctor id: follow the team-wide source; otherwise the store entry keyed by team and doctor.
        val flow: Flow<Any?> = if (rxDoctorId == null) {
            val provider = viewModel.rxDoctorProvider
            val latest = transformLatest(
                provider.medAppRepository.observeMedAppUserSlugs(team),
                RxDoctorTemplatesLoader(provider, team)::invoke,
            )
            MappingFlow(0, RxDoctorTemplatesFlow(latest))
        } else {
            // Pairs the team with the doctor id, so each doctor within a team has its own entry.
            val key = TeamStoreKey(team, rxDoctorId)
            WrappingFlow(viewModel.userRepository.getFullUser(key), 0)
        }
        flowCollector.emitAll(flow)
    }
}

/** transformLatest as a plain call (the build's outline form): each new upstream value cancels the last one's transform. */
@OptIn(ExperimentalCoroutinesApi::class)
private fun <T, R> transformLatest(flow: Flow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): Flow<R> =
    flow.transformLatest(transform)
