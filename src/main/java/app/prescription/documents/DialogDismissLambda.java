package app.prescription.documents;

/**
 * kind 0 reads the current request from the tab state. Any other kind sets the state to FALSE.
 */
public final class DialogDismissLambda implements el.a_2 {
    public final int kind;
    public final c1.p1_2 state;

    public DialogDismissLambda(c1.p1_2 mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0:
                return (c3.p0_2) ((RxSelDocsModelTabState) state.getValue()).request.getValue();
            default:
                state.setValue(Boolean.FALSE);
                return qk.f0_2.a;
        }
    }
}
