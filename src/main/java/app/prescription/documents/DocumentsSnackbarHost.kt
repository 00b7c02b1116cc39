package app.prescription.documents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarKt

class DocumentsSnackbarHost(
    @JvmField val viewModel: RxSelDocsPackTabViewModel,
    @JvmField val stateHolder: MutableState<PlSnackbarEvent?>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // Skips only when the low two flag bits equal 2 and the composer allows skipping.
        if ((flags and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier =
            stateHolder.value
        composer.startReplaceGroup(2058724737)
        val viewModel = this.viewModel
        val changed = composer.changedInstance(viewModel)
        var dVar = composer.rememberedValue()
        // The method reference is rebuilt only when the view-model instance changes, so the host
        // keeps the same callback across recompositions.
        if (changed || dVar === Composer.Empty) {
            val reference = viewModel::onPlSnackbarEventConsumed
            composer.updateRememberedValue(reference)
            dVar = reference
        }
        composer.endReplaceGroup()
        PlSnackbarKt.PlSnackbarEventHost(null, modifier, null, dVar as (Any?, Any?) -> Unit, composer, 0, 5)
    }
}
