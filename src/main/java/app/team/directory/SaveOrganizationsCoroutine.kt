/*
 * Sends the organization, which may be null, into the view model's event channel, suspending while
 * the channel cannot accept it.
 */
package app.team.directory

import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel
import fr.syvator.app.domain.entities.WrappedOrg

internal suspend fun saveOrganizations(
    viewModel: TeamSettingsProfessionalInformationOrganizationFormViewModel,
    organization: WrappedOrg?
) {
    viewModel.eventChannel.send(organization)
}
