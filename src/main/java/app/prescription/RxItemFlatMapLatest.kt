/*
 * Emits the aggregated items of a prescription document's series and rebuilds them whenever the
 * team or user flows change. A null document, or one without series info, yields one empty result.
 */
package app.prescription

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@Suppress("unused")
class RxItemFlatMapLatest(
    private val prescriptionAPI: RxItemProvider,
    private val team: String
) {
    suspend fun invoke(collector: FlowCollector<AggregatedRxItems>, document: PrescriptionDocument?) {
        val seriesInfo = document?.seriesInfo
        val resFlow: Flow<AggregatedRxItems> = if (seriesInfo != null) {
            val series = seriesInfo.series
            // Gathers the series' non-null doctor slugs in order, keeping duplicates; only these
            // users are requested below.
            val users = series.let {
                val doctors = ArrayList<String>()
                for (element in it) {
                    element.doctor?.let { doctor -> doctors.add(doctor) }
                }
                doctors
            }
            // combine calls the mapper only after each flow has emitted once, and again on any new
            // value. userTeamFlow supplies the mapper's slug list and getTeamFlow supplies its
            // team slug.
            combine(
                flowOf(series),
                this.prescriptionAPI.medAppRepository.userTeamFlow(this.team),
                this.prescriptionAPI.userRepository.getUsers(this.team, users),
                this.prescriptionAPI.userRepository.getTeamFlow(this.team),
                RxItemSeriesMapper(seriesInfo)
            )
        } else {
            flowOf(AggregatedRxItems())
        }
        collector.emitAll(resFlow)
    }
}
