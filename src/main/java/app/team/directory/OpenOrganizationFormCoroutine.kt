/*
 * Sends the organization slug into the view model's event channel, either when launched as a
 * coroutine body or when execute is called directly.
 */
package app.team.directory

import fr.syvator.app.ui.team.profession.ProfessionViewModel
import kotlinx.coroutines.CoroutineScope

class OpenOrganizationFormCoroutine(
    private val viewModel: ProfessionViewModel,
    private val organizationSlug: String,
) : suspend (CoroutineScope) -> Unit {

    /** Run as a launched coroutine's body. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        viewModel.eventChannel.send(organizationSlug)
    }
}
