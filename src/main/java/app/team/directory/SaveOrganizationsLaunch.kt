package app.team.directory

import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel
import kotlinx.coroutines.CoroutineScope

/** The organization form's save as a launch block: hands [organization] on through [saveOrganizations]. */
internal class SaveOrganizationsCoroutine(
    private val viewModel: TeamSettingsProfessionalInformationOrganizationFormViewModel,
    private val organization: WrappedOrg?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        saveOrganizations(viewModel, organization)
    }
}
