/*
 * Holds the team, account, certifications and user rights that TeamChangedSuspend combines. Each
 * field defaults to null or empty.
 */
package app.sidebar

import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.Certification

data class SettingsDataSourcePayload(
    val team: AccountTeamImpl? = null,
    val account: Account? = null,
    val certifications: Map<String, Certification> = emptyMap(),
    val userRights: List<String> = emptyList(),
)
