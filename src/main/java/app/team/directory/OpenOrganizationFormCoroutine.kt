package app.team.directory

import fr.syvator.app.ui.team.profession.ProfessionViewModel

class OpenOrganizationFormCoroutine(
    private val viewModel: ProfessionViewModel,
    private val organizationSlug: String,
) {

    /**
     * May suspend until the event channel accepts the slug.
     */
    suspend fun execute() {
        viewModel.eventChannel.send(organizationSlug)
    }
}
