package app.forms2

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options of a move out of the invitation loader (the join of [JoinTeamLambda], the
 * connected account's and the custom team's screens): with [popLoader] (LoadInvitation.popBackStack),
 * the loader leaves [host]'s back stack.
 */
class NavOptionsLambda(
    @JvmField val host: ComponentContainer,
    @JvmField val popLoader: Boolean,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        if (popLoader) options.popUpTo<LoadInvitation> { inclusive = true }
    }
}
