/*
 * Handles the result of a sort-selection activity for PrescriptionHomeFragment, and separately
 * acts as a lazy evaluator that returns a fixed String. On a result, the selected name is turned
 * into a PrescriptionHomeSortType. That sort type is applied to the search store of the section
 * the view model's UI state currently shows: the draft store for the first section, the history
 * store for the second. A null payload, a null selection or a name matching no constant leaves the
 * filters unchanged.
 */
package app.prescription.home;

import app.ui.search.SortActivityPayload;

import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType;
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment;

import io.sentry.util.LazyEvaluator;




import androidx.activity.result.ActivityResultCallback;

import kotlin.NoWhenBranchMatchedException;

/**
 * Serves two unrelated interfaces. The type target must have depends on which method runs: a
 * PrescriptionHomeFragment or a String.
 */
public final class SortTypeObserver implements ActivityResultCallback<SortActivityPayload>, LazyEvaluator.Evaluator {

    public final Object target;

    public SortTypeObserver(Object obj) {
        this.target = obj;
    }

    @Override
    public void onActivityResult(SortActivityPayload obj) {
        SortActivityPayload sortActivityPayload = (SortActivityPayload) obj;
        if (sortActivityPayload != null) {
            String strSelected = sortActivityPayload.selected;
            if (strSelected != null) {
                PrescriptionHomeSortType prescriptionHomeSortTypeValueOf = null;
                try {
                    prescriptionHomeSortTypeValueOf = PrescriptionHomeSortType.valueOf(strSelected);
                } catch (Exception unused) {
                    // Unknown sort names are ignored
                }
                if (prescriptionHomeSortTypeValueOf != null) {
                    PrescriptionHomeViewModel prescriptionHomeViewModel = ((PrescriptionHomeFragment) this.target).getViewModel();
                    // The current section's ordinal picks the store: ordinal 0 is the draft search
                    // and ordinal 1 the history search. Any other value throws
                    // NoWhenBranchMatchedException.
                    int ordinal = prescriptionHomeViewModel.getUiState$app().getValue().getCurrentSection().ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchMatchedException();
                        }
                        PrescriptionSearchStore historySearch = prescriptionHomeViewModel.getHistorySearch$app();
                        historySearch.updateFilters(null, prescriptionHomeSortTypeValueOf);
                    } else {
                        PrescriptionSearchStore draftSearch = prescriptionHomeViewModel.getDraftSearch$app();
                        draftSearch.updateFilters(null, prescriptionHomeSortTypeValueOf);
                    }
                }
            }
        }
    }

    @Override
    public Object evaluate() {
        // Returns target cast to String. Calling this when target holds the fragment throws
        // ClassCastException.
        return (String) this.target;
    }

}
