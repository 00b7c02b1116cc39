/*
 * Asks the UI, through the navigation channel, to show the picture modal.
 */
package fr.syvator.app.ui.chan.fennetix

internal suspend fun FenneTixViewModel.initFormIfRequired() {
    navigationChannel.send(FenneTixViewModel.NavigationEvent.ShowPictureModal)
}
