/*
 * Draws one clickable team entry: the team's name in body-large text above its parent
 * organization's name in body-small text. A tap hands the organization passed in to onClick, not
 * the team, so the callback works with the organization.
 */
package app.team.directory

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.WrappedOrg

/**
 * One team of [organization] in its team list (TeamListLazyColumnContent): the team's name over the
 * name of [parentOrganization]; a tap hands [organization] to [onClick].
 */
@Composable
fun TeamAccountItem(
    team: AccountTeamImpl,
    onClick: (WrappedOrg) -> Unit,
    organization: WrappedOrg,
    parentOrganization: WrappedOrg,
) {
    // Clickable comes before padding, so taps on the 16dp and 8dp insets also reach onClick, not
    // just taps on the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(organization) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = team.name, style = MaterialTheme.typography.bodyLarge)
        // When the parent organization's name is null, a generic organization label is shown
        // instead, so the second line still appears.
        Text(
            text = parentOrganization.organization.name
                ?: stringResource(R.string.team_settings_professional_information_organization),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
