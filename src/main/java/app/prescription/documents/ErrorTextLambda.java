package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiState;

/**
 * kind 0 returns the error message, or null. Any other kind sets the state to TRUE.
 */
public final class ErrorTextLambda implements el.a_2 {
    public final int kind;
    public final c1.p1_2 state;

    public ErrorTextLambda(c1.p1_2 mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                // A blank message counts as no error.
                String msg = ((SelectDocumentsUiState) state.getValue()).errorMessage;
                boolean isBlank = vn.u_2.P(msg);
                return isBlank ? null : msg;
            default:
                state.setValue(Boolean.TRUE);
                return qk.f0_2.a;
        }
    }
}
