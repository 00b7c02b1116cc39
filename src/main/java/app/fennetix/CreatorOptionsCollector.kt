/*
 * Turns each pair of a creator and a user list into creator options and passes them to the
 * downstream collector. A present creator becomes a user option, and each directory entity given
 * at construction becomes an entity option labelled with its member users.
 */
package app.fennetix

import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.directory.UserEntity
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel.ChanCreatorOptions
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel.CreatorOption
import kotlinx.coroutines.flow.FlowCollector

class CreatorOptionsCollector(private val collector: FlowCollector<ChanCreatorOptions>, private val users: List<UserEntity>) :
    FlowCollector<Pair<AggregatedUser?, List<FullLightUser>>> {
    override suspend fun emit(value: Pair<AggregatedUser?, List<FullLightUser>>) {
        // In emit, users is the pair's user list, which shadows the entity list; that list is
        // reached as this.users.
        val (creator, users) = value
        val options = ChanCreatorOptions(
            creator?.let { CreatorOption.UserOption(it.slug, it.label) },
            this.users.map {
                CreatorOption.EntityOption(
                    it,
                    users.filter { user -> it.members.any { it == user.slug } }
                        .joinToString(", ", transform = FullLightUserLabelRef)
                )
            }
        )
        collector.emit(options)
    }
}
