/*
 * Builds the register top app bar from the shared title lambda. Its navigation icon comes from
 * RegisterContent, which receives all four arguments unchanged.
 */
package fr.syvator.app.ui.register

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.forms2.AppComposables

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScaffold(
    navigation: NavHostController,
    activity: RegisterActivity,
    stateHolder: MutableState<NavBackStackEntry?>,
    owner: Any
) {
    TopAppBar(
        title = AppComposables.appBarLambda,
        navigationIcon = {
            RegisterContent(navigation, activity, stateHolder, owner)
        })
}
