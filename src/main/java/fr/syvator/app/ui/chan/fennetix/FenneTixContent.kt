/*
 * Hosts the screen's navigation graph inside the scaffold content area, starting at the "home"
 * route with no enter or exit animations.
 */
package fr.syvator.app.ui.chan.fennetix

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * Expects the padding from FenneTixScreen2's scaffold, which covers only the top insets.
 */
@Composable
fun FenneTixContent(
    navController: NavHostController,
    activity: FenneTixActivity,
    padding: PaddingValues,
) {
    // Bottom insets are handed to the destinations, the rest is consumed by the scaffold padding
    val bottomInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom).asPaddingValues()
    // The scaffold padding is applied and then marked as consumed, so inset-aware layouts inside
    // do not pad the same top inset again.
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .consumeWindowInsets(padding),
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // Routes are registered by fenneTixRoutes, which gets bottomInsets so each destination can
        // apply the bottom safe-drawing padding itself.
        fenneTixRoutes(activity, bottomInsets, navController)
    }
}
