package app.prescription

import app.repository.TeamStoreProvider
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository
import fr.syvator.app.domain.entities.prescription.PrescriptionDocument
import fr.syvator.app.domain.entities.prescription.PrescriptionItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Holds the repositories RxItemFlatMapLatest reads series data through; it has no logic of its
 * own.
 */
class RxItemProvider(
    val medAppRepository: TeamFlowsBuilder,
    val prescriptionRepository: TeamStoreProvider,
    val userRepository: UserRepository
) {
    /** The series items of [document] in [team], as [RxItemFlatMapLatest] builds them; empty without series info. */
    fun observeItems(document: PrescriptionDocument?, team: String): Flow<List<PrescriptionItem>> =
        flow { RxItemFlatMapLatest(this@RxItemProvider, team).invoke(this, document) }.map { it.items }
}
