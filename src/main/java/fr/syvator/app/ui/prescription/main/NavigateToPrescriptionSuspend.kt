package fr.syvator.app.ui.prescription.main

import kotlinx.coroutines.CoroutineScope

/**
 * Opens the prescription screen of [slug] in the view model's team (a renewed document, say).
 */
class NavigateToPrescriptionSuspend(
    private val viewModel: PrescriptionViewModel,
    private val slug: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.navigationEvents.send(PrescriptionNavigation.OpenDocument(viewModel.team, slug))
    }
}
