package app.prescription3;

import fr.syvator.app.ui.directory.membersteam.MembersTeamViewModel;
import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsViewModel;
import fr.syvator.app.ui.prescription.seriesmodal.RxSeriesModalBottomSheet;

public final class MembersDeferredAction implements el.a_2 {
    public final int kind;
    public final Object target;

    public MembersDeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                RxSeriesModalBottomSheet rxSeriesModalBottomSheet = (RxSeriesModalBottomSheet) this.target;
                String str = ((SelectDocumentsViewModel) rxSeriesModalBottomSheet.selectDocumentsViewModel.getValue()).prescriptionId;
                // Without a prescription id nothing is selected, yet the action still returns the
                // unit value.
                if (str != null) {
                    RxSeriesModalBottomSheet.onSeriesSelected(rxSeriesModalBottomSheet, str, null);
                }
                return qk.f0_2.a;
            case 1:
                // Returns the balancer's current value rather than the unit value.
                return (c3.p0_2) ((MembersTeamViewModel) this.target).balancer.getValue();
            default:
                ((b8.v0_2) this.target).u("ok-chimio-information", null);
                return qk.f0_2.a;
        }
    }
}
