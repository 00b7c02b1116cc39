/*
 * Builds the registration screen's full-size scaffold, where the top bar and the nav-host body
 * share the same controller, current entry and start destination. The body also receives the
 * scaffold's inner padding, the activity's view-model factory and a finish callback wrapping the
 * activity.
 */
package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import fr.syvator.app.domain.entities.Account
import androidx.compose.material3.Scaffold

@Composable
internal fun RegisterScaffoldContent(
    navController: NavHostController,
    activity: RegisterActivity,
    currentEntry: State<NavBackStackEntry?>,
    startDestination: Any,
    accountState: State<Account?>,
) {
    // accountState.value is read inside the content lambda, so a change of account recomposes the
    // body.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            RegisterTopBar(navController, currentEntry, activity, startDestination)
        },
        content = { contentPadding ->
            RegisterScreen(
                account = accountState.value,
                assistedFactory = activity.viewModelFactory,
                scaffoldPadding = contentPadding,
                modifier = Modifier.fillMaxSize(),
                navController = navController,
                startDestination = startDestination,
                finish = RegisterActivityFunction(activity),
            )
        },
    )
}
