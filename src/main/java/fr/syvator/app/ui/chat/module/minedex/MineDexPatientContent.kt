package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class MineDexPatientContent(
    private val fragment: MineDexPatientFragment,
) {
    @Composable
    operator fun invoke() {
        val viewModel = fragment.vm
        // Keyed on fragment, so these lambdas keep their identity across recompositions and the
        // screen gets the same callbacks.
        val onBack = remember(fragment) { { fragment.navigateBack() } }
        val onEdit = remember(fragment) { { fragment.openEditPatient() } }
        val onArchive = remember(fragment) { { fragment.archivePatient() } }
        val onDoctorClick = remember(fragment) { { slug: String -> fragment.openDoctor(slug) } }
        MineDexPatientScreen(
            viewModel,
            onBack,
            onEdit,
            onArchive,
            onDoctorClick,
        )
    }
}
