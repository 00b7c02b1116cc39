package app.ncbi

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * The top bar's back arrow: shown while [isInfoVisible] (there is an entry to go back to), it pops
 * [controller]'s back stack. [onInfoClick] is the close action that the bar shows otherwise.
 */
@Composable
fun ProfessionalInfoContent2(
    controller: NavHostController,
    onInfoClick: () -> Unit,
    isInfoVisible: State<Boolean>,
) {
    if (isInfoVisible.value) {
        IconButton(onClick = { controller.popBackStack() }, content = NcbiComposableSingletons.iconLambda)
    }
}
