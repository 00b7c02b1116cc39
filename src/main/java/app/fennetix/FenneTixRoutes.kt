/*
 * Declares the wizard's navigation graph and a builder for an action evaluation form. The graph
 * has a home destination that shows the form and a patient destination keyed by a team string; the
 * action form stacks a section group, the fields made from the items and a configurator group, in
 * that order.
 */
package app.fennetix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.pelbevan.PelbeVanActionEvaluationViewModel
import app.ui.form.FormConfigurator
import app.ui.form.FormSectionLambda
import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity
import fr.syvator.app.ui.chan.fennetix.FenneTixFormDestination
import fr.syvator.app.ui.chan.fennetix.FenneTixRouteComposable
import androidx.compose.foundation.layout.PaddingValues
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.group
import kotlinx.collections.immutable.persistentListOf

object FenneTixRoutes {
    /**
     * Returns the graph setup as a lambda that the caller applies to its NavGraphBuilder; the
     * activity, padding and controller are captured for the composables.
     */
    fun builder(
        activity: FenneTixActivity,
        scope: PaddingValues,
        controller: NavHostController
    ):  NavGraphBuilder.() -> Unit =
        {
            composable("home") {
                FenneTixFormDestination(activity, scope)
            }
            composable(
                "patient?team={team}",
                arguments = persistentListOf(
                    navArgument("team") {
                        type = NavType.StringType
                        nullable = false
                    }
                )
            ) {
                FenneTixRouteComposable(activity, scope, controller, it)
            }
        }
}

fun pelbeVanActionForm(
    viewModel: PelbeVanActionEvaluationViewModel,
    items: List<*>,
    action: PelbeVanAggregatedAction
): FormBuilder.() -> Unit =
    {
        +group(FormSectionLambda(5, action) as GroupBuilder.() -> Unit)
        +viewModel.fieldFactory.create(items)
        +group(FormConfigurator(8, viewModel) as GroupBuilder.() -> Unit)
    }
