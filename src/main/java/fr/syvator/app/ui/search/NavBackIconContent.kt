/*
 * Renders a back icon button that, when clicked, pops the top entry off the given
 * NavHostController's back stack.
 */
package fr.syvator.app.ui.search

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.ui.search.FilterScreenComposables

@Composable
fun NavBackIconContent(navController: NavHostController) {
    IconButton(
        onClick = { navController.popBackStack() },
        content = FilterScreenComposables.backIconLambda,
    )
}
