package app.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.material3.AppBarKt

/**
 * Both title and icon key off startRoute, so a graph started at "privacy" shows its own title.
 */
@Composable
internal fun HelpScreenContent(
    startRoute: String,
    onHomeClick: () -> Unit,
    navController: NavHostController,
    backStackEntryState: State<NavBackStackEntry?>,
) =
    AppBarKt.d(
        title = { HelpTitleText(titleKey = startRoute) },
        navigationIcon = { HelpPrivacyContent(
            startRoute = startRoute,
            onBackClick = onHomeClick,
            navController = navController,
            backStackEntryState = backStackEntryState,
        ) },
    )
