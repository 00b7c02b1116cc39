package app.prescription

import app.repository.TeamStoreProvider
import app.repository.TeamFlowsBuilder
import app.repository.UserRepository

/**
 * Holds the repositories RxItemFlatMapLatest reads series data through; it has no logic of its
 * own.
 */
class RxItemProvider(
    val medAppRepository: TeamFlowsBuilder,
    val prescriptionRepository: TeamStoreProvider,
    val userRepository: UserRepository
) {
}
