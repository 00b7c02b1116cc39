/*
 * Function object that opens another indication screen for a sublist, reusing the current team
 * argument and passing the sublist's id.
 */
package fr.syvator.app.ui.vidal

import app.flow.navigationController
import fr.syvator.app.R
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import app.ui.vidal.VidalIndicationFragmentArgs

class VidalIndicationNavigator(
    private val fragment: VidalIndicationFragment,
    private val sublist: VidalIndicationGroupSublistResponse
) : () -> Unit {

    override fun invoke() {
        val navArgs = fragment.navArgs
        val title = sublist.title
        // When the sublist has no title, the id's text is used as the title.
        val args = VidalIndicationFragmentArgs(
            navArgs.team,
            title ?: sublist.id.toString(),
            -1,
            sublist.id
        )
        // When navigationController is null, navigate is not called and nothing happens.
        fragment.navigationController?.navigate(
            R.id.vidal_indication_fragment,
            args.toBundle(),
            null
        )
    }
}
