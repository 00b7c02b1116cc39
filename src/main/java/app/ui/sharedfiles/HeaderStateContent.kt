package app.ui.sharedfiles

import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

internal class HeaderStateContent(private val viewModel: SharedFilesInvitationViewModel, private val state: androidx.compose.runtime.MutableState) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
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
            if (viewModelChanged || callback === androidx.compose.runtime.Composer.Companion.Empty) {
                callback = ComposeStateContent(1, viewModel)
                composer.D(callback)
            }
            composer.C()
            PlSnackbarEventHost(null, event, null, callback as ComposeStateContent, composer, 0, 5)
        }
    }
}
