package app.ui.callbacks

import androidx.lifecycle.ViewModel
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet

/**
 * The assisted view-model factories' creation callbacks; [kind] says which owner [owner] is.
 * Kind 1: the series sheet's document picker, created for the series' first document in the
 * sheet's team.
 */
class OwnerCallback(val kind: Int, val owner: Any) : (Any?) -> ViewModel {
    override fun invoke(factory: Any?): ViewModel = when (kind) {
        1 -> {
            val payload = (owner as RxSeriesModalBottomSheet).navArgs.payload
            (factory as SelectDocumentsViewModel.Factory).create(payload.team, payload.slugs.first())
        }
        else -> throw IllegalArgumentException("no creation callback of kind $kind")
    }
}
