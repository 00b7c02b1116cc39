/*
 * Creates the journey chan that matches the request mode on top of an already created
 * conversation, then navigates to its chat.
 */
package fr.syvator.app.ui.chan.fennetix

import app.navigation2.Destination
import results.Outcome
import timber.log.Timber

internal suspend fun FenneTixViewModel.createNextStep(
    mode: FenneTixViewModel.ChanRequest,
    label: String,
    slug: String,
    destination: Destination.Chat,
) {
    // Each ChanRequest subtype goes to its own repository, and the three branches cover every
    // case. The results differ in type, so this is typed as Outcome<*>.
    val result: Outcome<*> = when (mode) {
        is FenneTixViewModel.ChanRequest.PelbeVanChanRequest -> pelbeVanRepository.createJourneyChan(
            team = label,
            conversationId = slug,
            request = mode.request,
        )
        is FenneTixViewModel.ChanRequest.AsthmaChanRequest -> asthmaRepository.createJourneyChan(
            team = label,
            conversationId = slug,
            params = mode.config,
        )
        is FenneTixViewModel.ChanRequest.VhcChanRequest -> vhcRepository.createJourneyChan(
            team = label,
            conversationId = slug,
            params = mode.config,
        )
    }
    result.errorOrNull?.let { apiError ->
        Timber.e(apiError.errorMessage())
    }
    // Sent whether or not the journey chan call failed; a failure is only logged.
    navigationChannel.send(FenneTixViewModel.NavigationEvent.NavigateToChat(destination))
}
