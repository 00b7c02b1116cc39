/*
 * Function object mapping an Organization to its slug, which may be null.
 */
package app.team.directory

import fr.syvator.app.domain.entities.Organization

object OrganizationSlugMapper : (Organization) -> String? {
    override fun invoke(organization: Organization): String? {
        return organization.slug
    }
}
