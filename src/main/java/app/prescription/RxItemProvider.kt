package app.prescription

import app.repository.TeamStoreProvider
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds the repositories RxItemFlatMapLatest reads series data through; it has no logic of its
 * own.
 */
class RxItemProvider(
    val medAppRepository: TeamFlowsBuilder,
    val prescriptionRepository: TeamStoreProvider,
    val userRepository: UserRepository
) {
    /**
     * The series of [document] in [team] as [RxItemFlatMapLatest] builds it (its items, signed PDF and
     * whether a draft is among them); no items without series info.
     */
    fun observeItems(document: PrescriptionDocument?, team: String): Flow<AggregatedRxItems> =
        flow { RxItemFlatMapLatest(this@RxItemProvider, team).invoke(this, document) }
}
