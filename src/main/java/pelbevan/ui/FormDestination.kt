/*
 * Lays out the form destination as a SearchScaffold. Its top bar is a ComposeLambda built from the
 * literal 1, the snackbar event and the nav state. Its content is a PatientSurveyEvent built from
 * the state, dispatch, nav state, attachment opener and NavController, then invoked with the
 * padding the scaffold supplies.
 */
package pelbevan.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import fr.syvator.app.domain.entities.BaseAttachment
import app.search.SearchScaffold
import app.prescription.home.ComposeLambda
import app.ui2.PlSnackbarEvent
import pelbevan.ui.PelbeVanSummaryViewModel as PelbeVanNavState

class FormDestination(
    private val snackbarEvent: PlSnackbarEvent?,
    private val navState: PelbeVanNavState,
    private val state: PelbeVanState,
    private val dispatch: (PelbeVanEffect) -> Unit,
    private val openAttachment: (BaseAttachment) -> Unit,
    private val navController: NavController
) {
  @Composable
  operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    val topBar: @Composable () -> Unit = {
    ComposeLambda(1, snackbarEvent, navState).invoke() }
    // The padding reaches the survey content only through this lambda, so the content is laid out
    // inside the scaffold's top bar area.
    SearchScaffold(content =  { paddingValues ->
        PatientSurveyEvent(state, dispatch, navState, openAttachment, navController).invoke(paddingValues) },
        topBar =  topBar)
  }
}
