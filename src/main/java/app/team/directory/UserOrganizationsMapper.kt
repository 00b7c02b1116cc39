/*
 * Lists a user's organizations, giving an empty list when unset and dropping null entries.
 */
package app.team.directory

import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.Organization

object UserOrganizationsMapper : (FullUser) -> List<Organization> {
    override fun invoke(user: FullUser): List<Organization> {
        return (user.organizations ?: emptyList()).filterNotNull()
    }
}
