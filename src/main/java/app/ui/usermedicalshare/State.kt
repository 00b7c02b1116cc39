/*
 * Holds the screen's state, which is the list of users to show.
 */
package app.ui.usermedicalshare

import fr.syvator.app.domain.entities.IAggregatedLightUser

data class State(
    val users: List<IAggregatedLightUser> = emptyList()
)
