/*
 * Carries an optional SSO authentication and an optional error string, both null by default.
 */
package app.navigation2

import fr.syvator.app.domain.entities.SsoAuth

data class AuthSyncParams(
    val ssoAuth: SsoAuth? = null,
    val error: String? = null
)
