/*
 * Function object that, when invoked, passes its stored team to onSelect.
 */
package app.ui.compose

import fr.syvator.app.domain.entities.TeamDetails

class TeamDetailsAction(
    private val onSelect: (TeamDetails) -> Unit,
    private val team: TeamDetails
) : () -> Unit {
    override fun invoke() {
        onSelect(team)
    }
}
