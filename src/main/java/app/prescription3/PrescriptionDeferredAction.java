package app.prescription3;

import app.team.directory.ProfessionalInformationDialog;

import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState;

/**
 * Kind 0 reads the doctor from the current documents state; any other kind calls c0 on the dialog
 * with all flags false.
 */
public final class PrescriptionDeferredAction implements el.a_2 {
    public final int kind;
    public final Object target;

    public PrescriptionDeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                String str = ((RxSelectDocumentsState) ((c1.p1_2) this.target).getValue()).doctor;
                // Returns null instead of the doctor string whenever this check accepts it.
                if (vn.u_2.P(str)) {
                    return null;
                }
                return str;
            default:
                ((ProfessionalInformationDialog) this.target).c0(false, false, false);
                return qk.f0_2.a;
        }
    }
}
