package app.prescription.home;

import app.ui.search.SortActivityPayload;

import fr.syvator.app.domain.entities.search.PrescriptionHomeSortType;
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment;

import io.sentry.util.LazyEvaluator;

import media.ListenerSet;

import playback.PlaybackEngine;

import player.Player;

import results.ResultCallback;

import runtime.NoWhenBranchException;

/**
 * Serves three unrelated interfaces. The type target must have depends on which method runs: a
 * PrescriptionHomeFragment, a String, or a PlaybackEngine.InternalListener.
 */
public final class SortTypeObserver implements ResultCallback, ListenerSet.Event, LazyEvaluator.Evaluator {

    public final Object target;

    public SortTypeObserver(Object obj) {
        this.target = obj;
    }

    @Override
    public void onResult(Object obj) {
        SortActivityPayload sortActivityPayload = (SortActivityPayload) obj;
        // A null payload, a null selection or a name that is not a sort type leaves the filters
        // unchanged.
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
                    // Section 0 updates the draft search and section 1 the history search. Any
                    // other ordinal throws.
                    int ordinal = ((PrescriptionHomeState) prescriptionHomeViewModel.uiState.getValue()).section.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw new NoWhenBranchException();
                        }
                        PrescriptionSearchStore historySearch = prescriptionHomeViewModel.historySearch;
                        PrescriptionSearchStore.updateFilters$default(historySearch, null, prescriptionHomeSortTypeValueOf, 1);
                    } else {
                        PrescriptionSearchStore draftSearch = prescriptionHomeViewModel.draftSearch;
                        PrescriptionSearchStore.updateFilters$default(draftSearch, null, prescriptionHomeSortTypeValueOf, 1);
                    }
                }
            }
        }
    }

    @Override
    public Object evaluate() {
        // Used only when target is a String; otherwise the cast throws.
        return (String) this.target;
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onStateChanged(((PlaybackEngine.InternalListener) this.target).this$0.state);
    }
}
