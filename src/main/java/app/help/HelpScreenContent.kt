/*
 * Builds the help section's top app bar. The title is picked from the start route rather than the
 * current destination. The navigation icon is delegated to HelpPrivacyContent, which uses the
 * back-stack state to switch between close and back.
 */
package app.help

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar

/**
 * TopAppBar is marked experimental in Material 3, which is why the opt-in annotation is needed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun HelpScreenContent(
    startRoute: String,
    onHomeClick: () -> Unit,
    navController: NavHostController,
    backStackEntryState: State<NavBackStackEntry?>,
) =
    TopAppBar(
        title = { HelpTitleText(titleKey = startRoute) },
        navigationIcon = { HelpPrivacyContent(
            startRoute = startRoute,
            onBackClick = onHomeClick,
            navController = navController,
            backStackEntryState = backStackEntryState,
        ) },
    )
