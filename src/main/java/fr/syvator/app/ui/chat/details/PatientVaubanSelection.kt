package fr.syvator.app.ui.chat.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import app.search.LocalSearchListItem
import fr.syvator.app.domain.entities.SlugName
import fr.syvator.app.domain.entities.patient.AggregatedPatientVauban

/**
 * One row of the Vauban patient search (PatientVaubanSearchContent's list rows): the row's item,
 * drawn by [PatientItemContent], a press picking that patient.
 */
@Composable
fun PatientVaubanSearchContentBody(composeView: ComposeView) {
    val item = LocalSearchListItem.current ?: return
    val content = remember(composeView) { PatientItemContent(composeView) }
    content(item)
}

/**
 * Hands the picked patient back to the screen that opened the search (the chan edition reads
 * "patient" from its back stack entry) and closes the search.
 */
internal fun selectPatient(composeView: ComposeView, patient: AggregatedPatientVauban) {
    val navController = composeView.findNavController()
    navController.previousBackStackEntry
        ?.savedStateHandle
        ?.set("patient", SlugName(patient.slug.orEmpty(), patient.label))
    navController.popBackStack()
}
