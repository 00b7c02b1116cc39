/*
 * Sends the navigate-to-patient event through the view model's navigation channel.
 */
package fr.syvator.app.ui.chan.fennetix

internal suspend fun FenneTixViewModel.navigateToPatient() {
    navigationChannel.send(FenneTixViewModel.NavigationEvent.NavigateToPatient)
}
