package app.ui.sharedfiles

import app.ui2.PlSnackbarEvent
import fr.syvator.app.ui2.PlSnackbarEventHost

internal class HeaderStateContent(private val viewModel: SharedFilesInvitationViewModel, private val state: c1.p1_2) : kotlin.jvm.functions.Function2<c1.k_2, Int, kotlin.Unit> {
    override fun invoke(composer: c1.k_2, changed: Int) {
        // Nothing to redraw when the caller's inputs are unchanged.
        if ((changed and 3) == 2 && composer.v()) {
            composer.x()
        } else {
            // The state may hold no event, and a null event is passed on unchanged.
            val event = state.value as PlSnackbarEvent?
            composer.K(1038599277)
            val viewModelChanged = composer.k(viewModel)
            var callback = composer.f()
            // The snackbar callback is rebuilt only when the view model changed or nothing is
            // remembered yet, so recompositions keep one instance.
            if (viewModelChanged || callback === c1.k_2.a_2.a) {
                callback = ComposeStateContent(1, viewModel)
                composer.D(callback)
            }
            composer.C()
            PlSnackbarEventHost(null, event, null, callback as ComposeStateContent, composer, 0, 5)
        }
    }
}
