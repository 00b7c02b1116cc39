/*
 * Deferred action with three branches chosen by kind. Kind 0 creates a Compose state, kind 1
 * finishes the search activity, and any other kind opens patient search in the observation view
 * model.
 */
package app.prescription3;

import fr.syvator.app.ui.patient.PatientNewObservationFragment;
import fr.syvator.app.ui.patient.PatientNewObservationViewModel;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;
import fr.syvator.app.ui.search.SelectableSearchActivity;

public final class SeriesModalDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public SeriesModalDeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is true when the payload has at most one slug. For example, 0 or 1
                // slugs give true, and 2 give false. Structural equality means writing an equal
                // value later won't trigger recomposition.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(((RxSeriesModalBottomSheet) this.target).getNavArgs().getPayload().getSlugs().size() <= 1, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // The search activity finishes with a null result, meaning nothing was selected.
                SelectableSearchActivity.Companion.finishWithResult((SelectableSearchActivity) this.target, null);
                return kotlin.Unit.INSTANCE;
            default:
                PatientNewObservationViewModel observationViewModel = ((PatientNewObservationFragment) this.target).getObservationViewModel();
                // Shows the patient search list (searchListModal = true) in one atomic state update.
                observationViewModel.openPatientSearch();
                return kotlin.Unit.INSTANCE;
        }
    }
}
