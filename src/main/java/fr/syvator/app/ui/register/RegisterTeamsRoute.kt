package fr.syvator.app.ui.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.TeamJoinContent
import androidx.navigation.NavBackStackEntry

/**
 * Team-join content of the register flow.
 *
 * @param contentPadding Inner padding provided by the host scaffold.
 * @param navigator Holder of the [RegisterNavigator.screenState] and
 *   [RegisterNavigator.providerAction] passed to the content.
 */
class RegisterTeamsRoute(
    private val contentPadding: PaddingValues,
    private val navigator: RegisterNavigator,
) {
    @Composable
    operator fun invoke(receiver: AnimatedContentScope, entry: NavBackStackEntry) {
        // State and action are read from the navigator, not the back stack entry, so each visit
        // shows the navigator's current state and sends actions to it.
        TeamJoinContent(
            contentPadding = contentPadding,
            modifier = Modifier.fillMaxSize(),
            screenState = navigator.screenState,
            action = navigator.providerAction,
        )
    }
}

/**
 * The call above of the team-join screen: [screenState] answers the private team card and
 * [action] the public team card (the two choices of [RegisterNavigator]).
 */
@Composable
internal operator fun TeamJoinContent.invoke(
    contentPadding: PaddingValues,
    modifier: Modifier,
    screenState: () -> Unit,
    action: () -> Unit,
) = Content(
    contentPadding = contentPadding,
    modifier = modifier,
    onJoinPrivateTeam = screenState,
    onJoinPublicTeam = action,
)
