/*
 * Draws the lazy list item at index p2 as an OrganizationCard for that organization. Its click
 * action is built from the shared callbacks.
 */
package app.prescription.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.ui.prescription.selectdocuments.OrganizationCard
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsCallbacks

class OrganizationItemContent(
    val organizations: List<Organization>,
    val callbacks: SelectDocumentsCallbacks,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        // p2 must be below organizations.size, or the lookup throws.
        val organization = organizations[p2]
        OrganizationCard(
            organization = organization,
            onClick = remember(callbacks, organization) {
                OrganizationSelectAction(callbacks, organization)
            },
        )
    }
}
