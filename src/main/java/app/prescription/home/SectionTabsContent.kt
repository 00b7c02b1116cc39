package app.prescription.home

import androidx.compose.runtime.Composable

/**
 * The section's new-prescription button: the first commit's [SurveyContentLambda], shown only while
 * the tab state allows it, starting a new prescription through the list callbacks.
 */
class SectionTabsContent(
    private val callbacks: PrescriptionListCallbacks,
    private val tab: PrescriptionHomeUiState.TabState,
) {
    @Composable
    operator fun invoke() {
        SurveyContentLambda(callbacks, tab)()
    }
}
