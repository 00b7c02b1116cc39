/*
 * Binds the summary destination to PelbeVanSummaryScreen over the state's aggregated data. The
 * back stack is popped through the NavController, and onBack is passed as the module-config
 * opener.
 */
package pelbevan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import fr.syvator.app.domain.entities.BaseAttachment

class SummaryDestination(
    private val state: PelbeVanState,
    private val onOpenAttachment: (BaseAttachment) -> Unit,
    private val onBack: () -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The view model is left to its hiltViewModel default, so it is scoped to the current
        // back-stack entry.
        PelbeVanSummaryScreen(
            summary = state.data,
            openAttachment = onOpenAttachment,
            openChanModuleConfig = onBack,
            popBackStack = navController::popBackStack,
        )
    }
}
