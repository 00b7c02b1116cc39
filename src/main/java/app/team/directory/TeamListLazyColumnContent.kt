/*
 * Supplies lazy list content that emits one TeamAccountItem for each team of the given
 * organization, passing along the item callback and both organizations.
 */
package app.team.directory

import fr.syvator.app.domain.entities.WrappedOrg
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

class TeamListLazyColumnContent(
  val organization: WrappedOrg,
  val itemContent: (WrappedOrg) -> Unit,
  val parentOrganization: WrappedOrg,
) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    with(lazyColumn) {
      val teams = organization.teams
      // An organization with no teams emits no items.
      items(teams) { team ->
        TeamAccountItem(team, itemContent, organization, parentOrganization)
      }
    }
  }
}
