package app.ui.patient

import app.repository.PatientLoadingState
import fr.syvator.app.domain.entities.Chan

/**
 * What a patient's chan list ([chanListItems]) draws: the conversations found, the state of their
 * load (a progress row while it runs, the error when it failed) and whether the footer row shows.
 */
interface ChanListState {
    val chans: List<Chan>
    val loadState: PatientLoadingState
    val showFooter: Boolean
}
