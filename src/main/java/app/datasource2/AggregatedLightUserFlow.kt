/*
 * Combines a light user with global preferences into an aggregated light user, and yields null
 * until both inputs are present.
 */
package app.datasource2

import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.aggregatedLightUser

internal class AggregatedLightUserFlow {
    operator fun invoke(
        lightUser: ILightUser?,
        preferences: GlobalPreferences?
    ) = if (lightUser == null || preferences == null) {
        null
    } else {
        aggregatedLightUser(lightUser, preferences)
    }
}
