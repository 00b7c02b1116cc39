/*
 * Turns a team, optional code and pop flag into a LoadInvitation and navigates there through the
 * view model's data source.
 */
package app.forms2

class TeamActionHandler(val viewModel: ComponentContainer) : (String, String?, Boolean) -> Unit {

    override fun invoke(team: String, code: String?, popBackStack: Boolean) {
        viewModel.dataSource.navigate(
            LoadInvitation(
                team = team,
                code = code,
                popBackStack = popBackStack,
            )
        )
    }
}
