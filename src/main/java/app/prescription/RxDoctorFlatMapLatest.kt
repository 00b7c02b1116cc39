/*
 * Emits the requested doctor slugs paired with each user list that the repository's getUsers flow
 * yields for the team.
 */
package app.prescription

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

@Suppress("unused")
class RxDoctorFlatMapLatest(
    private val prescriptionAPI: RxDoctorProvider,
    private val team: String
) {
    suspend fun invoke(collector: FlowCollector<Pair<List<String>, List<FullUser>>>, slugs: List<String>) {
        val slugsFlow = flowOf(slugs)
        val usersFlow = this.prescriptionAPI.userRepository.getUsers(this.team, slugs)
        
        // flowOf emits once, so combine pairs those same slugs with every new users value; emitAll
        // suspends until the combined flow completes.
        collector.emitAll(combine(slugsFlow, usersFlow, RxDoctorZipper()))
    }
}
