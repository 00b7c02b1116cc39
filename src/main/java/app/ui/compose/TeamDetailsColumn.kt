/*
 * Builds lazy-list content for a team. With details it emits, in order, TeamTesisInfoItem,
 * CpsBoxItem with providers and onClick, NoCpsBoxItem with onAction, then the footer; without
 * details it emits one item. Implementing (LazyListScope) -> Unit lets an instance serve as
 * LazyListScope content.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import filter.ConstantFilter
import fr.syvator.app.domain.entities.SsoProvider
import fr.syvator.app.domain.entities.TeamDetails

class TeamDetailsColumn(
    private val teamDetails: TeamDetails?,
    private val providers: ConstantFilter<SsoProvider>,
    private val onClick: (ActionData?) -> Unit,
    private val onAction: (ActionData?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        teamDetails
            ?.let { teamDetails ->
                with(scope) {
                    item { TeamTesisInfoItem(teamDetails) }
                    item { CpsBoxItem(providers, onClick) }
                    item { NoCpsBoxItem(onAction, teamDetails) }
                    item(content = TesisRegisterComposables.tesisFooterItemLambda)
                }
            }
            ?: with(scope) {
                item(content = TesisRegisterComposables.verticalSpacerItemLambda)
            }
    }
}
