/*
 * Holds one SSO login step: key, provider, known user info and an optional edit flag, with
 * hashCode and toString written to account for an allowedToRegisterOn field.
 */
package app.datasource2

import fr.syvator.app.domain.entities.SsoActionResponse

data class SsoLoginSession(
    val key: String,
    val provider: String,
    val knownUserInfo: SsoActionResponse.AskLogin.KnownUserInfo,
    val canEditUserInfo: Boolean?,
) {
    // allowedToRegisterOn is always null and contributes 0 to the hash
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = result * 31 + provider.hashCode()
        result = result * 31 + knownUserInfo.hashCode()
        // Multiplying by 961 (31 × 31) covers one extra 31-step for that absent term, and a null
        // canEditUserInfo adds 0.
        result = result * 961 + (canEditUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SsoLoginSession(key=$key, provider=$provider, knownUserInfo=$knownUserInfo, allowedToRegisterOn=null, canEditUserInfo=$canEditUserInfo)"
}
