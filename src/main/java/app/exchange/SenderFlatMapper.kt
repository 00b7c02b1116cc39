/*
 * Picks which sender flow to watch for the current user. The result is the sender's own user flow,
 * or a single null when there is no current user or the sender is that user.
 */
package app.exchange

import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun SenderFlatMapper(
    currentUser: FullUser?,
    viewModel: ExchangeDetailsViewModel,
    slug: String,
): Flow<FullLightUser?> = when {
    // watch the sender only when it is not the current user
    currentUser != null && currentUser.slug != slug ->
        viewModel.userRepository.getFullLightUserFlow(TeamStoreKey(viewModel.teamSlug, slug))
    else -> flowOf(null)
}
