/*
 * Creates an array of nulls with one slot per given flow, without collecting any of them.
 */
package app.team.directory

import fr.syvator.app.domain.entities.FullUser
import kotlinx.coroutines.flow.Flow

class OrgListArrayFactory(private val flows: Array<Flow<Pair<String, FullUser>>>) : () -> Array<Pair<String, FullUser>?> {
    override fun invoke(): Array<Pair<String, FullUser>?> {
        return arrayOfNulls(flows.size)
    }
}
