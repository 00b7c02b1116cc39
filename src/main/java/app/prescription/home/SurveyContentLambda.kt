package app.prescription.home

import composable.ComposableBlock
import material.TextWidgets
import runtime.UiComposer

/**
 * Draws the header title only while the header state is visible.
 */
class SurveyContentLambda(
    val viewModel: PrescriptionHomeContent,
    val state: PrescriptionHomeState.Header,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Skip recomposition when the inputs are unchanged.
        if ((changed and 3) == 2 && composer.canSkip()) {
            composer.skipToEnd()
        } else if (state.isVisible) {
            val content: ComposableBlock = PrescriptionHomeComposables.headerContent
            TextWidgets.render(viewModel.title, null, null, 0L, 0L, null, content, composer, 12582912, 126)
        }
    }
}
