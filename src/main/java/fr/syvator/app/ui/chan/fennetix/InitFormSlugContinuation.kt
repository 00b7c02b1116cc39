/*
 * Sends an event to open user search for the given slug.
 */
package fr.syvator.app.ui.chan.fennetix

internal suspend fun FenneTixViewModel.initFormSlug(slug: String) {
    navigationChannel.send(FenneTixViewModel.NavigationEvent.OpenSearchUser(slug))
}
