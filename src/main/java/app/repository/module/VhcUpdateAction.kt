/*
 * Sends a new configuration for one vhcId through the team's VhcApi and returns whatever updateVhc
 * returns.
 */
package app.repository.module

import fr.syvator.app.domain.entities.chan.VhcConfig

class VhcUpdateAction(
    private val repository : VhcRepository,
    private val teamSlug : String,
    private val vhcId : String,
    private val config : VhcConfig
) {
        suspend operator fun invoke() =
        repository.getApi(teamSlug).updateVhc(vhcId, config)
    }
