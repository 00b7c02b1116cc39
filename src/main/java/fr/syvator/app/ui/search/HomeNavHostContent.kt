/*
 * Hosts the search home's navigation graph, which starts at the "home" route and fills the space
 * inside the scaffold's inner padding. The routes themselves come from NavHostBuilder.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.search.NavHostBuilder

class HomeNavHostContent(
    private val navController: NavHostController,
    private val activity: SearchHomeActivity
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // Keyed on both activity and navController, so the builder is recreated only when one of
        // them changes, not on every recomposition.
        val navHostBuilder = remember(activity, navController) {
            NavHostBuilder(navController, activity)
        }

        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            builder = navHostBuilder
        )
    }
}
