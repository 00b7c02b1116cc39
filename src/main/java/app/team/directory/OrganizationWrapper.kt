/*
 * Turns each Organization into a WrappedOrg that carries the non-null accounts and the ids of
 * users whose favorite organization equals this organization's slug; it is built once with both
 * collections and then applied per organization.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.WrappedOrg

class OrganizationWrapper(
    val accounts: List<AccountTeamImpl?>,
    val favoriteUsers: Array<Pair<String, FullUser?>>
) : (Organization) -> WrappedOrg {
    override fun invoke(org: Organization): WrappedOrg {
        // Find favorite users for this organization
        val favoriteUserIds = favoriteUsers
            .filter { (_, fullUser) -> fullUser?.preferences?.favoriteOrganization == org.slug }
            .map { (userId, _) -> userId }

        // Instantiate a WrappedOrg for the given organization
        return WrappedOrg(
            org,
            accounts.filterNotNull(),
            favoriteUserIds,
            true
        )
    }
}
