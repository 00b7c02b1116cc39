/*
 * Bundles an Organization with its teams, a favoriteIn string list and a nullable selected flag.
 */
package fr.syvator.app.domain.entities

data class WrappedOrg(
    val organization: Organization,
    val teams: List<AccountTeamImpl>,
    val favoriteIn: List<String>,
    val selected: Boolean?
)
