/*
 * The result type depends on kind: kind 0 yields a String or null, and other kinds yield Unit
 * after the dialog is dismissed. target must be a Compose State for kind 0 and the dialog
 * otherwise.
 */
package app.prescription3;

import app.team.directory.ProfessionalInformationDialog;

import fr.syvator.app.ui.prescription.selectdocuments.RxSelectDocumentsState;

/**
 * Kind 0 reads the doctor from the current documents state; any other kind dismisses the dialog
 * with all flags false.
 */
public final class PrescriptionDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public PrescriptionDeferredAction(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((RxSelectDocumentsState) ((androidx.compose.runtime.State) this.target).getValue()).getDoctor();
                // Empty and whitespace-only names both count as missing; for example, "  " returns
                // null instead of the string.
                if (kotlin.text.StringsKt.isBlank(str)) {
                    return null;
                }
                return str;
            default:
                ((ProfessionalInformationDialog) this.target).dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
