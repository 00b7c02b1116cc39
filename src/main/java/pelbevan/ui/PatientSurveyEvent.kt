package pelbevan.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * The chemo module home's content inside FormDestination's scaffold: the summary list
 * ([PelbeVanSummaryScreen]) laid out within the scaffold's [PaddingValues]. The summary's cards
 * navigate in [navController], the home's NavHost controller.
 */
class PatientSurveyEvent(
    private val state: PelbeVanState,
    private val dispatch: (PelbeVanEffect) -> Unit,
    private val viewModel: PelbeVanSummaryViewModel,
    private val openAttachment: (BaseAttachment) -> Unit,
    private val navController: NavController,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        PelbeVanSummaryScreen(
            state,
            viewModel,
            dispatch,
            openAttachment,
            navController as NavHostController,
            Modifier.padding(paddingValues),
        )
    }
}
