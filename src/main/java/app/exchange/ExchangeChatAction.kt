/*
 * A no-argument click callback that opens a direct user chat with one user inside the view model's
 * current team.
 */
package app.exchange

import app.navigation2.Destination
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.navigation.ChatType

class ExchangeChatAction(
    val viewModel: ExchangeDetailsViewModel,
    val user : FullLightUser
) : Function0<Unit> {
    override fun invoke() {
        // The team slug is read from the view model when the callback runs, not when it is built.
        viewModel.router.navigateTo(
            Destination.Chat(
                viewModel.teamSlug,
                ChatType.USER,
                user.slug,
                null
            )
        )
    }
}
