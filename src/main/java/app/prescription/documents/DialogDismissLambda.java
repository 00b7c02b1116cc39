package app.prescription.documents;

/**
 * kind 0 reads the current query from the tab state. Any other kind sets the state to FALSE.
 */
public final class DialogDismissLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public DialogDismissLambda(androidx.compose.runtime.MutableState mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((RxSelDocsModelTabState) state.getValue()).getQuery().getValue();
            default:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
