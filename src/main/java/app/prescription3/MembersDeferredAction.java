/*
 * Deferred action with three branches chosen by kind. Kind 0 forwards the current prescription id
 * to the series sheet's onSeriesSelected, passing null as the second argument. Kind 1 reads the
 * team search query. Any other kind navigates to a fixed route.
 */
package app.prescription3;

import fr.syvator.app.ui.directory.membersteam.MembersTeamViewModel;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;

public final class MembersDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public MembersDeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                RxSeriesModalBottomSheet rxSeriesModalBottomSheet = (RxSeriesModalBottomSheet) this.target;
                String str = rxSeriesModalBottomSheet.getSelectDocumentsViewModelState().getValue().getPrescriptionId();
                // A null prescription id makes this branch a no-op, but it still returns Unit.
                if (str != null) {
                    rxSeriesModalBottomSheet.onSeriesSelected(str, null);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                // Returns the search query's current value rather than the unit value.
                return ((MembersTeamViewModel) this.target).searchQuery.getValue();
            // Null options mean a default navigation. The route string must name a destination in
            // the host's graph, or navigate throws IllegalArgumentException.
            default:
                ((androidx.navigation.NavHostController) this.target).navigate("ok-chimio-information", (androidx.navigation.NavOptions) null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
