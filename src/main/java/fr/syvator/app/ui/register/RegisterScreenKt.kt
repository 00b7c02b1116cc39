package fr.syvator.app.ui.register

import app.forms2.RegisterContractOutput
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.compose.FormContent
import fr.syvator.app.domain.entities.Account
import spacing.screenContentPadding
import theme.LocalDimensions

/**
 * Lazy list showing the "existing account" notice with its connect button.
 */
@Composable
internal fun RegisterScaffold(contentPadding: PaddingValues, onConnectClick: () -> Unit) {
    // Merges the scaffold padding with the theme's screen padding, using the layout direction to
    // resolve start and end sides.
    val listPadding = screenContentPadding(
        contentPadding,
        LocalLayoutDirection.current,
        LocalDimensions.current.screenPadding,
    )
    // The list holds a single item.
    LazyColumn(contentPadding = listPadding) {
        item { ExistingAccountItem(onConnectClick) }
    }
}

/**
 * Navigation host of the account registration flow.
 *
 * @param account The account currently being filled.
 * @param assistedFactory Factory building the register email/phone form view-model.
 * @param scaffoldPadding Content padding provided by the surrounding scaffold.
 * @param modifier Modifier applied to the nav host.
 * @param navController The navigation controller of the flow.
 * @param startDestination First destination of the nav host.
 * @param finish Invoked when the registration flow completes with a result.
 */
@Composable
internal fun RegisterScreen(
    account: Account?,
    assistedFactory: RegisterEmailPhoneFormViewModel.ViewModelFactory,
    scaffoldPadding: PaddingValues,
    modifier: Modifier,
    navController: NavHostController,
    startDestination: Any,
    finish: (RegisterContractOutput) -> Unit,
) {
    // Keyed on navController, so the navigator is rebuilt only when a different controller is
    // passed.
    val navigator = remember(navController) { RegisterNavigator(navController) }
    // startDestination must match one of the destinations that registerDestinations adds, or
    // NavHost cannot build its graph.
    NavHost(navController = navController, startDestination = startDestination, modifier = modifier) {
        registerDestinations(scaffoldPadding, navigator, account, finish, assistedFactory)
    }
}

/**
 * The existing-account screen's body (RegisterActionRoute): the notice drawn by [RegisterScaffold],
 * whose connect button runs [onAction].
 */
@Composable
internal fun RegisterScreenEffect(screenState: PaddingValues, onAction: () -> Unit) {
    RegisterScaffold(contentPadding = screenState, onConnectClick = onAction)
}

/**
 * The register form's body (RegisterDestinationContent, inside the form it provides through
 * LocalForm): the app's form screen with its snackbar host.
 */
@Composable
internal fun RegisterFormScreen(contentPadding: PaddingValues, snackbarHostState: SnackbarHostState) {
    FormContent(contentPadding, snackbarHostState)
}
