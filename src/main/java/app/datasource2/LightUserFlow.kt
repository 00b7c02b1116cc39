/*
 * Picks the light user to show: a cached LightUser wins, otherwise the full User is converted with
 * asLight, and the result is null when neither exists.
 */
package app.datasource2

import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.LightUser
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.asLight

internal class LightUserFlow {
    operator fun invoke(
        lightUser: LightUser?,
        user: User?
    ): ILightUser? {
        return when {
            lightUser != null -> lightUser
            user != null -> user.asLight()
            else -> null
        }
    }
}
