/*
 * Immutable session record implementing ISessionDetail, with nullable creation and last-use dates
 * and an optional SsoSession.
 */
package fr.syvator.app.domain.entities

import fr.syvator.app.annotation.IsoDate
import java.util.Date

data class SessionDetail(
    override val apiKey: String,
    override val name: String,
    override val version: String?,
    override val application: String?,
    override val os: String,
    @IsoDate
    override val created: Date?,
    @IsoDate
    override val lastUse: Date?,
    override val ssoSession: SsoSession?,
    override val fcm: Boolean,
    override val isCurrent: Boolean,
) : ISessionDetail {
    /**
     * SessionFormatter matches providerIdentifier against SsoProvider.identifier to choose the
     * connection method label.
     */
    data class SsoSession(
        val providerIdentifier: String,
    )
}
