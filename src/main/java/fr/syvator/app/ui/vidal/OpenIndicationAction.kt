/*
 * Click action that navigates from the home fragment to the indication screen for one group,
 * carrying over the home screen's source argument.
 */
package fr.syvator.app.ui.vidal

import app.flow.getNavigationController
import app.ui.vidal.VidalIndicationFragmentArgs
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalIndicationGroupResponse

internal class OpenIndicationAction(
    private val fragment: VidalHomeFragment,
    private val indicationGroup: VidalIndicationGroupResponse,
) : () -> Unit {
    override fun invoke() {
        val homeArgs = fragment.navArgs
        // When the group has no title, its id is used as the screen title text. The -1 passed last
        // is forwarded unchanged.
        val args = VidalIndicationFragmentArgs(
            homeArgs.source,
            indicationGroup.title ?: "${indicationGroup.id}",
            indicationGroup.id,
            -1,
        )
        // If no navigation controller is found, the safe call makes the click do nothing.
        fragment.getNavigationController()?.navigate(R.id.vidal_indication_fragment, args.toBundle(), null)
    }
}
