/*
 * Two actions on one MutableState, chosen by kind. Kind 0 reads the UI state and returns its error
 * message or null; any other kind sets the state to TRUE and returns Unit.
 */
package app.prescription.documents;

import fr.syvator.app.ui.prescription.selectdocuments.SelectDocumentsUiState;

public final class ErrorTextLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final androidx.compose.runtime.MutableState<Object> state;

    public ErrorTextLambda(androidx.compose.runtime.MutableState<Object> mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A blank message counts as no error.
                String msg = ((SelectDocumentsUiState) state.getValue()).errorMessage;
                // For example, a message of only spaces yields null, while "Timeout" is returned
                // as is.
                boolean isBlank = kotlin.text.StringsKt.isBlank(msg);
                return isBlank ? null : msg;
            default:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
