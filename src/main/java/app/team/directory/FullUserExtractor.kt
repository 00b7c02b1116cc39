/*
 * Function object that returns the possibly null user from an id-user pair.
 */
package app.team.directory

import fr.syvator.app.domain.entities.FullUser

object FullUserExtractor : (Pair<String, FullUser?>) -> FullUser? {
    override fun invoke(p1: Pair<String, FullUser?>): FullUser? {
        return p1.second
    }
}
