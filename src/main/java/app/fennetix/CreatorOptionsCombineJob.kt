/*
 * Holds a nullable creator and a user list and returns them together as the pair that the creator
 * options flow consumes.
 */
package app.fennetix

import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.FullLightUser

class CreatorOptionsCombineJob(private val creator: AggregatedUser?, private val users: List<FullLightUser>) {

    fun combine(): Pair<AggregatedUser?, List<FullLightUser>> {
        return Pair(creator, users)
    }
}
