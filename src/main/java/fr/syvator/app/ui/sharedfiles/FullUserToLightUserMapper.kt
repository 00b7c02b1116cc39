/*
 * Turns a full user into its light form as a suspend function, ready for flow operators; null
 * stays null.
 */
package fr.syvator.app.ui.sharedfiles

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.asLight

internal class FullUserToLightUserMapper : suspend (FullUser?) -> IAggregatedLightUser? {

    override suspend fun invoke(user: FullUser?): IAggregatedLightUser? = user?.asLight()
}
