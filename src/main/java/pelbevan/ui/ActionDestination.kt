/*
 * Renders the screen for one action, chosen by the navigation entry. The JSON "actionType"
 * argument is parsed into a PelbeVanActionType, and a launched effect logs it. A when then picks
 * the planning, evaluation or validation summary over the shared state data, the upload screen, or
 * nothing. The three summary screens close themselves by popping the NavController back stack.
 */
package pelbevan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import fr.syvator.app.domain.entities.BaseAttachment
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionType
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionTypeAdapter
import navigation.UploadActionScreen
import app.chat.pelbevan.showSummary as EvaluationSummaryScreen
import app.pelbevan.planning.Content as PlanningSummaryScreen
import app.pelbevan.ui.PelbeVanValidation as ValidationSummaryScreen
import timber.log.Timber

class ActionDestination(
    private val state: PelbeVanState,
    private val onOpenAttachment: (BaseAttachment) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val moduleAdapter = PelbeVanActionTypeAdapter

        val actionType: PelbeVanActionType = with(moduleAdapter) {
            // A missing bundle or argument stops composition with an IllegalStateException rather
            // than falling back to a default screen.
            val jsonArg = entry.arguments?.getString("actionType") ?: error("actionType arg not found")

            // The argument holds JSON text, which PelbeVanActionTypeAdapter turns into the action
            // type.
            fromJson(jsonArg)
        }
        // Keyed on the parsed type, so the logging effect runs once on entry and again only when a
        // different type is composed, not on every recomposition.
        LaunchedEffect(actionType) {
            LogActionTypeEffect(actionType).invoke(this)
        }

        when (actionType) {
            PelbeVanActionType.Planning -> PlanningSummaryScreen(
                summary = state.data,
                popBackStack = navController::popBackStack,
            )
            PelbeVanActionType.Evaluation -> EvaluationSummaryScreen(
                summary = state.data,
                openAttachment = onOpenAttachment,
                popBackStack = navController::popBackStack,
            )
            PelbeVanActionType.Validation -> ValidationSummaryScreen(
                summary = state.data,
                openAttachment = onOpenAttachment,
                popBackStack = navController::popBackStack,
            )
            // Confirmation composes nothing at this destination.
            PelbeVanActionType.Confirmation -> Unit

            PelbeVanActionType.Upload -> {
                UploadActionScreen()
            }
            is PelbeVanActionType.Unknown -> Timber.w("Unknown action type - ${actionType.raw}")
        }
    }
}
