/*
 * Chooses where the service-doctor user list for one exchange comes from and forwards every value
 * to the given collector.
 */
package app.exchange

import fr.syvator.app.domain.entities.Exchange
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Service doctors are only listed for the exchange's sender while no doctor is assigned.
suspend fun watchServiceDoctorFlow(
    collector : FlowCollector<List<FullLightUser>>,
    user : FullUser?,
    exchange : Exchange,
    viewModel : ExchangeDetailsViewModel,
    list : List<String>
) {
    // When a doctor is assigned or the user is not the sender, this emits a single empty list and
    // completes. Otherwise it asks the repository for the users in list within the view model's
    // team.
    val flow = if(
        user?.slug != exchange.sender ||
        exchange.doctor != null
    )flowOf(emptyList<FullLightUser>())
    else viewModel.userRepository.getFullLightUsers(
        team = viewModel.teamSlug,
        slugs = list
    )
    // Suspends until the chosen flow completes.
    collector.emitAll(flow)
}
